/*
 * Creates a DTSTART property in four ways: empty, from a DateTime given to setDateTime, or from
 * text given to setValue, with or without a parameter context.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTSTART line read from a calendar.
 */
class DateStartProperty extends ValueProperty {
    DateStartProperty() {
        super("DTSTART");
    }

    DateStartProperty(DateTime value) {
        super("DTSTART");
        setDateTime(value);
    }

    DateStartProperty(String value) {
        super("DTSTART");
        setValue(value);
    }

    DateStartProperty(Context parameters, String value) {
        super("DTSTART", parameters);
        setValue(value);
    }
}
