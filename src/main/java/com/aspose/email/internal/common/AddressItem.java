package com.aspose.email.internal.common;

/**
 * One entry of a comma separated address list, kept as its text.
 */
public final class AddressItem {
    /**
     * The text is kept as given; a null value is allowed, and toString then returns null.
     */
    private final String value;

    public AddressItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
