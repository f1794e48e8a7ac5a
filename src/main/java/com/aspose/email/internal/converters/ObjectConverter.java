package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.drawing.TextFormat;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.graphics.DeviceRecord;
import com.aspose.email.internal.graphics.ShapeRecord;
import com.aspose.email.internal.graphics.TextRecord;
import com.aspose.email.internal.imaging.ShapeData;
import com.aspose.email.internal.imaging.Transform;

/**
 * Makes drawing objects of the font, string format, transform and image attribute objects of a
 * metafile's object table.
 */
public final class ObjectConverter {
    /** String format flag: no padding is added around the measured text. */
    private static final int NO_FIT_BLACK_BOX = 0x4;

    private ObjectConverter() {
    }

    /**
     * The font of a font object: family name, em size and style bits (1 bold, 2 italic, 4
     * underline, 8 strike-out). Vertical text is laid out by the string format, so the flag does
     * not change the font.
     */
    public static Font toFont(TextRecord record, boolean vertical) {
        // A null record gives no font.
        if (record == null)
            return null;
        // A missing family name falls back to Java's logical sans-serif font. The record's spacing
        // and align values are passed as the em size and style bits.
        return new Font(record.getText() == null ? java.awt.Font.SANS_SERIF : record.getText(), record.getSpacing(), record.getAlign());
    }

    /** The matrix of a transform block; null gives null. */
    public static Matrix toObject(ShapeData data) {
        return data == null ? null : data.toMatrix();
    }

    /** The layout of a string format object: its flags, and exact measuring without padding. */
    public static TextFormat toTextFormat(ShapeRecord record) {
        // A null record throws here, unlike toFont and toObject.
        int flags = record.getLeft();
        return new TextFormat(flags, (flags & NO_FIT_BLACK_BOX) != 0);
    }

    /** Image attributes place nothing: the frame keeps its points, an identity transform. */
    public static Transform toTransform(DeviceRecord record) {
        // The record is not read, so null is accepted.
        return new Transform(new Matrix());
    }
}
