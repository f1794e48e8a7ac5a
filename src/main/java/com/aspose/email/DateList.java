package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A list of date values of a calendar property (EXDATE, RDATE), written comma-separated. */
class DateList extends List<DateValue> {
    DateList() {
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (DateValue value : this) {
            if (text.length() > 0) {
                text.append(',');
            }
            // Values are joined by commas without spaces; an empty list gives an empty string.
            text.append(value);
        }
        return text.toString();
    }
}
