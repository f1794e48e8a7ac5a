/*
 * Keeps a raw header string and tries to parse its last split segment, trimmed, as a date, keeping
 * both the date and its time offset; toString returns the original text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class ListHeaderValue {
    public ListHeaderValue() {
    }

    ListHeaderValue(String value) {
        this.value = value;

        String[] lines = StringHelper.split(value, new char[]{});
        if (lines.length > 0) {
            String line = lines[lines.length - 1];

            // A FormatException is swallowed, so unparsable text leaves date and timeOffset at
            // their default values instead of failing construction.
            try {
                // The one-element array lets the parser return the offset, which is then copied
                // into the final field.
                TimeSpan[] offset = { timeOffset };
                DateParser.parse(StringHelper.trim(line, new char[]{}), offset).CloneTo(date);
                offset[0].CloneTo(timeOffset);
            } catch (FormatException e) {
            }
        }
    }

    public DateTime getDate() {
        return date;
    }

    /// <summary>
    /// Gets the original value.
    /// </summary>
    @Override
    public String toString() {
        return value;
    }

    private final DateTime date = new DateTime();
    private final TimeSpan timeOffset = new TimeSpan();
    private String value;

}
