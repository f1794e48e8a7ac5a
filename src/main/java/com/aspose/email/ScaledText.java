/*
 * Mutable pair of a text string and a float scale factor. The constructor sets both through the
 * setters, and either can be changed afterwards.
 */
package com.aspose.email;

class ScaledText {
    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    private String text;

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }

    private float scale;

    public ScaledText(String text, float scale) {
        setText(text);
        setScale(scale);
    }
}
