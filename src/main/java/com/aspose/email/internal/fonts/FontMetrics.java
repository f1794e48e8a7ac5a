package com.aspose.email.internal.fonts;

import com.aspose.email.internal.h.Graphics;

import java.awt.font.FontRenderContext;

/**
 * Text measures of a font family.
 */
public final class FontMetrics {
    private static final String SAMPLE = "x";

    private FontMetrics() {
    }

    /**
     * The advance width of a typical lowercase glyph of the family at the em size; the graphics
     * gives the rendering context when it has one.
     */
    public static float measure(String fontFamily, float emSize, Graphics graphics) {
        // The font is made at size 1 and then derived, so the em size may be fractional.
        java.awt.Font font = new java.awt.Font(fontFamily, java.awt.Font.PLAIN, 1).deriveFont(emSize);
        // Without a graphics context, an identity antialiased context with fractional metrics is
        // used, so widths can differ from on-screen ones.
        FontRenderContext context = graphics != null && graphics.getGraphics2D() != null
                ? graphics.getGraphics2D().getFontRenderContext() : new FontRenderContext(null, true, true);
        return (float) font.getStringBounds(SAMPLE, context).getWidth();
    }
}
