package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Pen;
import com.aspose.email.internal.graphics.PenRecord;
import com.aspose.email.internal.h.ArgbColor;

/**
 * Makes pens of the image-frame objects the image records name: the object's width in an opaque
 * black line, the default pen color of a device context.
 */
public final class PenConverter {
    private static final int BLACK = 0xFF000000;

    private PenConverter() {
    }

    public static Pen toPen(PenRecord record) {
        if (record == null)
            return null;
        // The width is at least 1, so a zero or negative width still draws a one-unit line rather
        // than nothing.
        return new Pen(ArgbColor.fromValue(BLACK), Math.max(1, record.getWidth()));
    }

    public static Pen convert(PenRecord record) {
        return toPen(record);
    }
}
