package com.aspose.email.internal.gdi;

import com.aspose.email.internal.data.BrushData;
import com.aspose.email.internal.graphics.ObjectRecord;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.rendering.PatternBrush;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * A GDI pen of an EMF object table: its stroke (null for the null pen) and its paint, a color or,
 * for an extended pen, the paint of its brush.
 */
public class GdiObject extends ObjectRecord {
    private final Stroke stroke;
    private final Paint paint;

    public GdiObject(Stroke stroke, Color color) {
        this.stroke = stroke;
        this.paint = color;
    }

    /**
     * An extended pen: style and width as for createStroke, a user dash pattern used when the style
     * asks for one (style 7), and the brush; a pattern bitmap, when present, paints the line.
     */
    public GdiObject(int style, int width, BrushData brush, int[] dashPattern, ImageHolder pattern) {
        Stroke s = createStroke(style, width);
        // Only a style 7 pen with a non-empty user pattern gets it; the null pen stays null.
        if (s instanceof BasicStroke && (style & 0x0F) == 7 && dashPattern != null && dashPattern.length > 0) {
            BasicStroke b = (BasicStroke) s;
            float[] dash = new float[dashPattern.length];
            // BasicStroke rejects negative dash entries and an all-zero pattern, so each entry is
            // raised to at least 1.
            for (int i = 0; i < dash.length; i++)
                dash[i] = Math.max(1, dashPattern[i]);
            // Width, cap, join and miter limit of the base stroke are kept; only the dash changes,
            // starting at phase 0.
            s = new BasicStroke(b.getLineWidth(), b.getEndCap(), b.getLineJoin(), b.getMiterLimit(), dash, 0f);
        }
        this.stroke = s;
        Paint p = null;
        // A pattern bitmap wins over the brush.
        if (pattern != null && pattern.getImage() != null) {
            p = new PatternBrush(pattern.getImage());
        } else if (brush != null) {
            Object created = brush.create();
            // A created result that is neither a pen nor a paint leaves the paint null.
            if (created instanceof GdiObject)
                p = ((GdiObject) created).getPaint();
            else if (created instanceof Paint)
                p = (Paint) created;
        }
        this.paint = p;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * The stroke of a pen style: the low bits give the dash pattern (5 is the null pen, which gives
     * null), 0x0100 and 0x0200 square and flat caps (round otherwise), 0x1000 and 0x2000 bevel and
     * miter joins (round otherwise). Width 0 draws one pixel wide.
     */
    public static Stroke createStroke(int style, int width) {
        // Only the low four bits choose the dash; the cap and join bits are read separately below.
        int dash = style & 0x0F;
        if (dash == 5)
            return null;
        // Negative widths count by size and 0 becomes 1, so -3 gives 3 and 0 gives 1.
        float w = Math.max(1, Math.abs(width));
        int cap = (style & 0x0F00) == 0x0100 ? BasicStroke.CAP_SQUARE
                : (style & 0x0F00) == 0x0200 ? BasicStroke.CAP_BUTT : BasicStroke.CAP_ROUND;
        int join = (style & 0xF000) == 0x1000 ? BasicStroke.JOIN_BEVEL
                : (style & 0xF000) == 0x2000 ? BasicStroke.JOIN_MITER : BasicStroke.JOIN_ROUND;
        float[] pattern;
        switch (dash) {
            case 1:
                pattern = new float[]{18, 6};
                break;
            case 2:
                pattern = new float[]{3, 3};
                break;
            case 3:
                pattern = new float[]{9, 6, 3, 6};
                break;
            case 4:
                pattern = new float[]{9, 3, 3, 3, 3, 3};
                break;
            default:
                // Solid (0) and every unlisted dash value, 7 included, get an undashed stroke
                // here.
                return new BasicStroke(w, cap, join, 10f);
        }
        // Dashes grow with the width past 3, so style 1 at width 6 becomes {36, 12}.
        for (int i = 0; i < pattern.length; i++)
            pattern[i] *= Math.max(1f, w / 3f);
        // A round cap extends each dash by half the width into its gap, so dashed lines use flat
        // caps unless square caps were asked for.
        return new BasicStroke(w, cap == BasicStroke.CAP_ROUND ? BasicStroke.CAP_BUTT : cap, join, 10f, pattern, 0f);
    }
}
