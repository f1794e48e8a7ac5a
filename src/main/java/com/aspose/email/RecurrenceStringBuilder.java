package com.aspose.email;

/**
 * The text of an RRULE value assembled from a recurrence pattern.
 */
class RecurrenceStringBuilder {
    private final StringBuilder text;

    RecurrenceStringBuilder(String rule) {
        // A null rule starts empty, just like "".
        text = new StringBuilder(rule == null ? "" : rule);
    }

    /** Adds a NAME=value part. */
    RecurrenceStringBuilder append(String name, Object value) {
        // The separator goes only between parts: starting from "FREQ=DAILY", append("COUNT", 3)
        // gives "FREQ=DAILY;COUNT=3", and from empty it gives "COUNT=3".
        if (text.length() > 0) {
            text.append(';');
        }
        text.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
