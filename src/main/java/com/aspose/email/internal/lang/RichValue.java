package com.aspose.email.internal.lang;

/**
 * Text content that may be unset; when unset its string form is empty.
 */
public final class RichValue {
    private final String text;
    private final boolean set;

    public RichValue() {
        this.text = null;
        this.set = false;
    }

    public RichValue(String text) {
        this.text = text;
        // Null text counts as unset, so new RichValue(null) behaves like new RichValue().
        this.set = text != null;
    }

    public boolean isSet() {
        return set;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Unset prints as the empty string, never "null".
        return set ? text : "";
    }
}
