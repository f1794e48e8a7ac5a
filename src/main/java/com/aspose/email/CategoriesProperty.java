package com.aspose.email;

/**
 * The CATEGORIES line: a comma-separated list of category names.
 */
class CategoriesProperty extends CalendarProperty {
    private final TextList values = new TextList();

    CategoriesProperty(TextList values) {
        super(CalendarProperty.CATEGORIES);
        if (values != null) {
            // The given list is not kept; its entries are added to this property's own list.
            this.values.addRange(values);
        }
    }

    TextList getValues() {
        return values;
    }

    @Override
    public String getValue() {
        return values.toString();
    }

    /** Splits the text at commas not escaped by a backslash, and unescapes each value (RFC 5545 TEXT). */
    @Override
    public void setValue(String text) {
        values.clear();
        if (text == null) {
            return;
        }
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A backslash takes the next char as it is, so a\,b stays the single value a,b. A
            // trailing backslash is kept.
            if (c == '\\' && i + 1 < text.length()) {
                value.append(text.charAt(++i));
            } else if (c == ',') {
                values.addItem(value.toString());
                value.setLength(0);
            } else {
                value.append(c);
            }
        }
        // The last value is always added: empty text gives one empty value, and a, gives a and an
        // empty value.
        values.addItem(value.toString());
    }
}
