package com.aspose.email.internal.drawing;

/**
 * A font of the drawing records: family, size of the em square in world units and style bits
 * (1 bold, 2 italic, 4 underline, 8 strike-out).
 */
public class Font {
    private final String fontFamily;
    private final float emSize;
    private final int style;

    public Font(String fontFamily, float emSize, int style) {
        this.fontFamily = fontFamily;
        this.emSize = emSize;
        this.style = style;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public float getEmSize() {
        return emSize;
    }

    public int getStyle() {
        return style;
    }

    /** The style index used by the metrics: 0 regular, 1 bold, 2 italic, 3 bold italic. */
    public int getIndex() {
        // Only bold and italic count; underline and strike-out do not change the metrics.
        return style & 3;
    }

    /** The AWT font of the family and style at the em size. */
    public java.awt.Font getNativeFont() {
        int awtStyle = ((style & 1) != 0 ? java.awt.Font.BOLD : 0) | ((style & 2) != 0 ? java.awt.Font.ITALIC : 0);
        // The font is built at size 1 and derived with the float size, so fractional em sizes are
        // kept.
        return new java.awt.Font(fontFamily, awtStyle, 1).deriveFont(emSize);
    }

    public static java.awt.Font getFont(Font font) {
        return font.getNativeFont();
    }

    public FontMetrics getMetrics() {
        return new FontMetrics(getNativeFont(), getScale());
    }

    /** World units per design unit of the metrics. */
    public float getScale() {
        // The em height is 2048 design units, so an em size of 12 gives a scale of 12/2048, about
        // 0.00586.
        return emSize / new FontMetrics(getNativeFont(), 1).getEmHeight(getIndex());
    }
}
