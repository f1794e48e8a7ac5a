package com.aspose.email;

/** Truth of template values: booleans as they are, numbers when not zero, texts "true"/"1". */
final class BooleanConverter {
    private BooleanConverter() {
    }

    static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any non-zero number is true, including NaN and 0.5; -0.0 is false.
            return ((Number) value).doubleValue() != 0;
        }
        // Other objects go by their trimmed text, so "yes" or "2" give false.
        String text = value.toString().trim();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }
}
