package com.aspose.email.internal.styles;

/**
 * The font part of a rendering state: family, size in points and style bits (1 bold, 2 italic,
 * 4 underline, 8 strike-out).
 */
public final class FontStyle {
    private final String family;
    private final float size;
    private final int style;

    public FontStyle(String family, float size, int style) {
        this.family = family;
        this.size = size;
        this.style = style;
    }

    public String getFamily() {
        return family;
    }

    public float getSize() {
        return size;
    }

    /**
     * The bits combine by OR: 3 means bold and italic, 0 means regular.
     */
    public int getStyle() {
        return style;
    }

    /**
     * A new instance with the same values; every field is immutable, so nothing deeper needs
     * copying.
     */
    public Object deepClone() {
        return new FontStyle(family, size, style);
    }
}
