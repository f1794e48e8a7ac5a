/*
 * Renders a text record either as strings drawn with drawString or as filled glyph outlines,
 * chosen by bit 0x1 of the record's column field. handle resolves the font and paint, moves the
 * position to the record's anchor when there is one, converts the cells to points and dispatches;
 * a finally block restores the earlier transform whenever the anchor moved it. Bit 0x4 draws
 * everything at the first point, and the record's cell count caps how many items are drawn.
 */
package com.aspose.email.internal.render;

import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;

import com.aspose.email.internal.converters.PaintConverter;
import com.aspose.email.internal.converters.ValueConverter;
import com.aspose.email.internal.geometry.PointConverter;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.drawing.FontMetrics;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.drawing.Paint;
import com.aspose.email.internal.drawing.SolidPaint;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.TableRecord;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.structures.ImagePoint;

public class TextRenderHandler extends DrawTextHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        TableRecord tr = (TableRecord) record;
        // Bit 0x2, set for columns 0x6 and clear for 0x5, goes to font conversion and later
        // decides whether the per-character offset is added to Y or to X.
        boolean flag = (tr.getColumns() & 0x2) != 0;
        Font font = ValueConverter.convert((com.aspose.email.internal.graphics.TextRecord) renderer.getObject(tr.getKeyByte() & 0xff), flag);
        Paint paint = createPaint(renderer, tr);
        Matrix old_transform = null;
        try {
            if (tr.getAnchor() != null) {
                // The snapshot is taken before setPosition, so the exact earlier transform is put
                // back even if drawing throws.
                old_transform = renderer.getGraphics().getTransforms().snapshot();
                renderer.getGraphics().setPosition(ValueConverter.convert(tr.getAnchor()));
            }

            ImagePoint[] cells = tr.getCellArray();
            // All cells are converted with both flags false; an empty cell array gives no points,
            // and each drawing path then draws nothing.
            Vector2[] pt_arr = PointConverter.convertPoints(cells, 0, cells.length, false, false);

            String s = tr.getName();
            // bit 0x1 draws the text as strings, otherwise the glyph outlines are filled
            boolean is_ex = (tr.getColumns() & 0x1) != 0;
            if (is_ex)
                drawStringPositioned(renderer, tr, paint, font, flag, s, pt_arr);
            else drawGlyphOutlines(renderer, tr, paint, font, s, pt_arr);
        } finally {
            if (old_transform != null)
                renderer.getGraphics().setTransform(old_transform);
        }
    }

    /**
     * A flagged record carries its color directly in the rows field and gets a solid paint;
     * otherwise rows is an unmasked object key for a LinkRecord converted by PaintConverter.
     */
    private Paint createPaint(EmfRenderer renderer, TableRecord tr) {
        if (tr.isFlagged()) return new SolidPaint(ArgbColor.convert(tr.getRows()));
        else return PaintConverter.convert((com.aspose.email.internal.graphics.LinkRecord) renderer.getObject(tr.getRows()));
    }

    /**
     * Draws the whole string at the first point or one character per point; shift, the scaled
     * ascent from measureHeight, is subtracted from every Y.
     */
    private void drawStringPositioned(RasterOp controller, TableRecord tr, Paint paint, Font font, boolean flag, String s, Vector2[] pts)
    {
        float shift = measureHeight(font);
        // bit 0x4 places the whole string at the first point
        boolean up = (tr.getColumns() & 0x4) != 0;
            if (up)
            {
                if (pts.length == 0) return;
                Vector2 pt = new Vector2(pts[0].getX(), pts[0].getY());
                pt.setY(pt.getY() - shift);

                controller.getGraphics().drawString(s, font, paint, pt);
            }
            else
            {
                Graphics gb = controller.getGraphics();
                float breakWidth = 0;
                breakWidth = measureWidth(gb, font, breakWidth, false);
                // At most one character per point: 5 points, a 3-character string and cell count 4
                // give min(4, min(5, 3)) = 3 characters.
                int count = cellCount(tr, Math.min(pts.length, s.length()));
                for (int i = 0; i < count; i++)
                {
                    Vector2 pt = new Vector2(pts[i].getX(), pts[i].getY() - shift);
                    if (flag) pt.setY(pt.getY() + breakWidth);
                    else pt.setX(pt.getX() + breakWidth);

                    gb.drawString(s.substring(i, i + 1), font, paint, pt);
                }
            }
    }


    /**
     * Fills glyph outlines as paths, with glyph codes taken straight from the string's bytes
     * rather than mapped by the font.
     */
    private void drawGlyphOutlines(RasterOp controller, TableRecord tr, Paint paint, Font font, String s, Vector2[] pts)
    {
        int[] glyphs = toGlyphIds(s);
        java.awt.Font swf = Font.getFont(font);
        GlyphVector gv = swf.createGlyphVector(controller.getGraphics2D().getFontRenderContext(), glyphs);

        Graphics gb = controller.getGraphics();
        if ((tr.getColumns() & 0x4) != 0)
        {
                if (pts.length == 0) return;
                Vector2 pt0 = new Vector2(pts[0].getX(), pts[0].getY());
                // All glyphs share pt0, so only the cell count and the glyph total bound this
                // loop; the number of points does not matter.
                int count = cellCount(tr, gv.getNumGlyphs());
                for (int i = 0; i < count; i++)
                {
                    Shape sh = gv.getGlyphOutline(i);
                    AffineTransform at = AffineTransform.getTranslateInstance(pt0.getX(), pt0.getY());
                    sh = at.createTransformedShape(sh);

                    gb.fillPath(paint, Path.convert(sh));
                }

        }
        else
        {
                // Here the points also bound the loop, and glyph i goes to point i: 10 glyphs, 6
                // points and cell count 8 draw min(8, min(6, 10)) = 6.
                int count = cellCount(tr, Math.min(pts.length, gv.getNumGlyphs()));
                for (int i = 0; i < count; i++)
                {
                    Vector2 pt = new Vector2(pts[i].getX(), pts[i].getY());
                    Shape sh = gv.getGlyphOutline(i);
                    AffineTransform at = AffineTransform.getTranslateInstance(pt.getX(), pt.getY());
                    sh = at.createTransformedShape(sh);

                    gb.fillPath(paint, Path.convert(sh));
                }
        }
    }

    /**
     * Clamps the record's cell count to the items available and to zero: cells 12 with 7 available
     * give 7, and a negative count gives 0.
     */
    private int cellCount(TableRecord tr, int available) {
        return Math.max(0, Math.min(tr.getCells(), available));
    }

    /**
     * Encodes s with the platform default charset and takes the byte at each char index as an
     * unsigned glyph code in 0..255, one entry per char.
     */
    private int[] toGlyphIds(String s) {
        byte[] bytes = s.getBytes();
        int[] glyphs = new int[s.length()];
        for (int i = 0; i < s.length(); i++)
            glyphs[i] = bytes[i] & 0xFF;
        return glyphs;
    }

    /**
     * Scaled ascent, computed as ascent times scale over em height for the font's index; ascent
     * 1536, scale 12 and em height 2048 give 1536 * 12 / 2048 = 9.
     */
    private float measureHeight(Font font) {
        FontMetrics fm = font.getMetrics();
        int gi = font.getIndex();
        return fm.getAscent(gi) * font.getScale() / fm.getEmHeight(gi);
    }
}
