package com.aspose.email.internal.drawing;

import com.aspose.email.internal.shapes.GlyphShape;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * Vertical metrics of a font family, in design units of its em square, and the decoration shapes
 * that go with a stroke: kinds 0 none, 255 a shape given here.
 */
public class FontMetrics {
    private static final float EM = 2048f;
    /**
     * Identity transform, with antialiasing and fractional metrics on.
     */
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final java.awt.Font font;
    private final float scale;
    /**
     * The kinds are 0 and the shapes null until setStart or setEnd gives them values.
     */
    private int startKind;
    private int endKind;
    private GlyphShape startShape;
    private GlyphShape endShape;

    public FontMetrics(java.awt.Font font, float scale) {
        this.font = font;
        this.scale = scale;
    }

    /** Height of the em square of the style (0 regular, 1 bold, 2 italic, 3 both). */
    public float getEmHeight(int style) {
        // The same for every style.
        return EM;
    }

    /** Ascent of the style in design units. */
    public float getAscent(int style) {
        // The font is derived at 2048 points, so the ascent comes out in units of a 2048-unit em,
        // matching getEmHeight. "Hg" is only the sample text for the line metrics.
        java.awt.Font f = font.deriveFont(style & 3, EM);
        LineMetrics metrics = f.getLineMetrics("Hg", CONTEXT);
        return metrics.getAscent();
    }

    /** Scale from design units to world units. */
    public float scale() {
        return scale;
    }

    public int startKind() {
        return startKind;
    }

    public int endKind() {
        return endKind;
    }

    public GlyphShape startShape() {
        return startShape;
    }

    public GlyphShape endShape() {
        return endShape;
    }

    public void setStart(int kind, GlyphShape shape) {
        startKind = kind;
        startShape = shape;
    }

    public void setEnd(int kind, GlyphShape shape) {
        endKind = kind;
        endShape = shape;
    }
}
