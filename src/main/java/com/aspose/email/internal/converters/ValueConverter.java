package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.graphics.DeviceRecord;
import com.aspose.email.internal.graphics.TextRecord;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.internal.imaging.ShapeData;

/**
 * Converts record values: ARGB colors, transform blocks, font objects and image attribute
 * objects.
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    public static ArgbColor convert(int argb) {
        return ArgbColor.fromValue(argb);
    }

    /**
     * This delegates to ObjectConverter, so a transform block converts the same way everywhere.
     */
    public static Matrix convert(ShapeData data) {
        return ObjectConverter.toObject(data);
    }

    /**
     * The vertical flag is passed through unchanged.
     */
    public static Font convert(TextRecord record, boolean vertical) {
        return ObjectConverter.toFont(record, vertical);
    }

    /** Image attributes carry no pixels: the source has no image and the frame is drawn. */
    public static ImageSource convert(DeviceRecord record) {
        // The record is not read, and every call returns a new empty source.
        return new ImageSource();
    }
}
