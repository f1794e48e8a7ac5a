package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A list of text values of a calendar property (CATEGORIES, RESOURCES...), written comma-separated. */
class TextList extends List<String> {
    TextList() {
    }

    String[] getItems() {
        return toArray(new String[0]);
    }

    /** The values separated by commas, with backslash, comma and semicolon escaped (RFC 5545 TEXT). */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String value : this) {
            // The comma comes before the null check, so a null item keeps its place as an empty
            // value, e.g. [a, null, b] gives "a,,b".
            if (text.length() > 0) {
                text.append(',');
            }
            if (value == null) {
                continue;
            }
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                // Only these three chars are escaped; all others, line breaks included, are
                // written as they are.
                if (c == '\\' || c == ',' || c == ';') {
                    text.append('\\');
                }
                text.append(c);
            }
        }
        return text.toString();
    }
}
