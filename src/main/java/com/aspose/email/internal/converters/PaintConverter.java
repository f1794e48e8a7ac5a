package com.aspose.email.internal.converters;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.Paint;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.SolidPaint;
import com.aspose.email.internal.drawing2d.ColoredBrush;
import com.aspose.email.internal.graphics.LinkRecord;

/**
 * Makes the glyph paint of a brush object: glyphs take the brush's single color, or its main
 * color for a patterned or graded brush. A brush without a color gives null.
 */
public final class PaintConverter {
    private PaintConverter() {
    }

    public static Paint convert(LinkRecord link) {
        Brush brush = BrushConverter.toBrush(link);
        // A null brush, or any other kind of brush, falls through to null.
        if (brush instanceof SolidBrush)
            return new SolidPaint(((SolidBrush) brush).getColor());
        // Only the main color is kept, so glyphs lose a patterned or graded brush's other colors.
        if (brush instanceof ColoredBrush)
            return new SolidPaint(((ColoredBrush) brush).getColor());
        return null;
    }
}
