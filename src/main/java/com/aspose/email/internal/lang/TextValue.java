/*
 * Holds one string and compares by it: equals applies StringHelper.equals to both texts, and
 * hashCode gives 0 for null text, otherwise the string's own hash.
 */
package com.aspose.email.internal.lang;

/**
 * An immutable piece of text (a header name or value).
 */
public final class TextValue {
    private final String text;

    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TextValue && StringHelper.equals(((TextValue) obj).text, text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        // Returns the stored text, which may be null.
        return text;
    }
}
