package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.graphics.IndexRecord;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.graphics.RgbRecord;
import com.aspose.email.internal.graphics.StructRecord;
import com.aspose.email.internal.h.ArgbColor;

/**
 * Makes drawing brushes of the brush objects of a metafile's object table. A brush object links
 * to its data: a single ARGB value or separate red, green and blue channels give a solid brush.
 * Brush kinds without such data give null, and a null brush fills nothing.
 */
public final class BrushConverter {
    private BrushConverter() {
    }

    public static Brush toBrush(LinkRecord link) {
        // A link without a target gives null, as does any kind of data other than the two below.
        if (link == null || link.getTarget() == null)
            return null;
        Object data = link.getTarget();
        // An IndexRecord carries the whole ARGB value in one field.
        if (data instanceof IndexRecord)
            return new SolidBrush(ArgbColor.fromValue(((IndexRecord) data).getValue()));
        if (data instanceof RgbRecord) {
            RgbRecord rgb = (RgbRecord) data;
            // Each channel is clamped on its own before the color is built.
            return new SolidBrush(ArgbColor.fromRgb(clamp(rgb.getRed()), clamp(rgb.getGreen()), clamp(rgb.getBlue())));
        }
        return null;
    }

    /** The brush a pen object paints its lines with. */
    public static Brush convert(StructRecord pen) {
        // A pen without a brush link gives null, so its lines paint nothing.
        return pen == null ? null : toBrush(pen.getBrush());
    }

    /** Channel values are stored unchecked; they are cut to 0..255. */
    private static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }
}
