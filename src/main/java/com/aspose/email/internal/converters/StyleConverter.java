package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.graphics.ParamRecord;
import com.aspose.email.internal.graphics.StructRecord;

/**
 * Makes line styles of the pen objects of a metafile's object table: the pen's brush and its
 * width (the scale of its parameters; 1 when the pen has none).
 */
public final class StyleConverter {
    private StyleConverter() {
    }

    public static Style toStyle(StructRecord pen) {
        if (pen == null)
            return null;
        ParamRecord param = pen.getParam();
        // A pen without parameters draws at width 1, and otherwise the parameter scale is used as
        // the width.
        float width = param != null ? param.getScale() : 1f;
        return new Style(BrushConverter.toBrush(pen.getBrush()), width);
    }
}
