package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A calendar content line holding a comma separated list of date-times (such as the
 * excluded dates of a recurrence).
 */
class ValueKind18 extends TextBase {
    private final List<Object> values = new List<Object>();

    public ValueKind18() {
        super(headerTextUpperU);
    }

    public ValueKind18(Context context, String value) {
        super(headerTextUpperU, context);
        setValue(value);
    }

    /** The dates as ZonedDateTime values. */
    public List<Object> getValues() {
        return values;
    }

    @Override
    protected void setValue(String value) {
        // Replaces the whole list; a null value leaves it empty.
        values.clear();
        if (value == null) {
            return;
        }
        for (String item : value.split(",")) {
            // Blank items, as in "a,,b", are skipped and whitespace is trimmed.
            if (item.trim().length() > 0) {
                values.addItem(new ZonedDateTime(item.trim()));
            }
        }
    }

    @Override
    protected String getValue() {
        StringBuilder text = new StringBuilder();
        for (Object date : values) {
            // The dates are rejoined with commas and no spaces, using each date's toString.
            text.append(text.length() > 0 ? "," : "").append(date);
        }
        return text.toString();
    }
}
