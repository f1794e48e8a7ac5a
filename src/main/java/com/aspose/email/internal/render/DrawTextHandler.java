/*
 * Draws a text run whose record names a shape object, a text object, a brush and a rectangle. The
 * shape, when present, yields a TextFormat; its flags decide whether the text is vertical, and the
 * format is passed to drawText. The text object becomes a Font built for that direction. Before
 * drawing, applyBaseline moves the rectangle along the text direction by a width measured from the
 * font, so the text is drawn at the shifted position.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.converters.BrushConverter;
import com.aspose.email.internal.converters.ObjectConverter;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.TextFormat;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.fonts.FontMetrics;
import com.aspose.email.internal.geometry.RectangleConverter;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.graphics.ShapeRecord;
import com.aspose.email.internal.graphics.TextRecord;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records.TextRunRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class DrawTextHandler implements RecordHandler
{
    private static int instanceCounter = 0;

    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws RenderException
    {
        TextRunRecord r = (TextRunRecord)record;

        // The shape index is used unmasked. A null slot leaves textFormat null and the vertical
        // flag false, which later selects the drawText overload that takes no format.
        ShapeRecord shape = (ShapeRecord)renderer.getObject(r.getShapeIndex());

        TextFormat textFormat = shape != null ? ObjectConverter.toTextFormat(shape) : null;
        // flag 2 marks vertical text direction
        boolean isVertical = textFormat != null && (textFormat.getFlags() & 2) != 0;

        // The text index is masked to its low byte, unlike the shape and brush indexes.
        TextRecord textRecord = (TextRecord)renderer.getObject(r.getTextIndex() & 0xff);
        Font font = ObjectConverter.toFont(textRecord, isVertical);

        // A set solid-color flag makes getBrushIndex an ARGB color; otherwise it indexes a
        // LinkRecord in the object table.
        Brush brush;
        if (r.isSolidColor())
            brush = new SolidBrush(ArgbColor.fromValue(r.getBrushIndex()));
        else
            brush = BrushConverter.toBrush((LinkRecord)renderer.getObject(r.getBrushIndex()));

        Rect rect = RectangleConverter.toRectangleF(r.getRectIndex());

        String text = r.getText();

        // applyBaseline changes rect in place, so it must run before drawText for the shift to
        // reach the output.
        applyBaseline(renderer.getGraphics(), font, isVertical, shape, textFormat, rect);

        if (textFormat != null)
            renderer.getGraphics().drawText(text, font, brush, rect, textFormat);
        else
            renderer.getGraphics().drawText(text, font, brush, rect);
    }

    /**
     * Shifts the rectangle along the text direction, Y when vertical and X otherwise, by the
     * measured width.
     */
    private void applyBaseline(Graphics graphics, Font font, boolean isVertical, ShapeRecord shape, TextFormat textFormat, Rect rect)
    {
        // With a shape, its weight is the factor and isMeasured decides whether the 1/6 offset
        // applies. Without a shape, weight 0 and measure false give a factor of -1/6, so the
        // rectangle moves back by a sixth of the measured font width.
        float baseline = 0;
        if (shape != null)
            baseline = measureWidth(graphics, font, shape.getWeight(), textFormat != null && textFormat.isMeasured());
        else
        {
            baseline = measureWidth(graphics, font, 0, false);
        }

        if (isVertical)
            rect.setY(rect.getY() + baseline);
        else
            rect.setX(rect.getX() + baseline);
    }

    /**
     * Returns the font measurement scaled by width, after taking 1/6 off width unless measure is
     * set. With measure false and width 1, the factor is 5/6, so a measurement of 12 yields 10.
     * With measure true and width 0, the zero check returns 0 without measuring.
     */
    protected float measureWidth(Graphics graphics, Font font, float width, boolean measure)
    {
        width -= measure ? 0 : 1f/6;

        // The exact-zero test only skips the measuring call, since a factor of 0 would give 0
        // anyway.
        if (width == 0)
            return 0;

        return FontMetrics.measure(font.getFontFamily(), font.getEmSize(), graphics) * width;
    }
}
