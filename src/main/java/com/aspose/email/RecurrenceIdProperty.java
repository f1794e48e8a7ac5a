/*
 * Each constructor fixes the property name RECURRENCE-ID and then fills the value, either from a
 * typed DateTimeValue or from raw text, optionally with parameters.
 */
package com.aspose.email;

/**
 * The RECURRENCE-ID line: the original start of a modified instance.
 */
class RecurrenceIdProperty extends ValueProperty {
    RecurrenceIdProperty() {
        super("RECURRENCE-ID");
    }

    RecurrenceIdProperty(DateTimeValue value) {
        super("RECURRENCE-ID");
        setDateValue(value);
    }

    RecurrenceIdProperty(String value) {
        super("RECURRENCE-ID");
        setValue(value);
    }

    RecurrenceIdProperty(Context parameters, String value) {
        super("RECURRENCE-ID", parameters);
        setValue(value);
    }
}
