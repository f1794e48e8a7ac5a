package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A date/time value of a calendar property together with the pattern it is written with.
 */
class NamedDateValue {
    private DateTime value = new DateTime();
    private final String pattern;

    NamedDateValue(DateTime value, String pattern) {
        value.CloneTo(this.value);
        this.pattern = pattern;
    }

    public DateTime getValue() {
        return value;
    }

    public void setValue(DateTime newValue) {
        newValue.CloneTo(value);
    }

    /**
     * getValue, getDate, getDateTime and toDateTime all return the same held instance, not a copy.
     */
    public DateTime getDate() {
        return value;
    }

    public DateTime getDateTime() {
        return value;
    }

    public DateTime toDateTime() {
        return value;
    }

    final String getPattern() {
        return pattern;
    }

    /** The value written with the pattern. */
    @Override
    public String toString() {
        // A null or empty pattern falls back to the DateTime's default text.
        return pattern == null || pattern.length() == 0 ? value.toString() : value.toString(pattern);
    }
}
