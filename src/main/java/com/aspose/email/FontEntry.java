package com.aspose.email;

/** A font of an RTF font table: its family name and the size it was first used with. */
class FontEntry {
    private final String text;
    private final float scale;

    /**
     * Name and size are fixed at construction and never change.
     */
    FontEntry(String name, float size) {
        this.text = name;
        this.scale = size;
    }

    /** The font family name. */
    String getText() {
        return text;
    }

    /** The font size in points. */
    float getScale() {
        return scale;
    }

    @Override
    public String toString() {
        // An entry prints as its family name alone, without the size.
        return text;
    }
}
