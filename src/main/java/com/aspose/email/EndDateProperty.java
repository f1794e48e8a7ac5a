package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTEND line of an event or exception written from a date value.
 */
class EndDateProperty extends ValueProperty {
    EndDateProperty() {
        super("DTEND");
    }

    EndDateProperty(DateTime value) {
        super("DTEND");
        setDateTime(value);
    }

    /**
     * Unlike EndProperty, this class also takes a DateTimeValue. Every constructor names the line
     * DTEND.
     */
    EndDateProperty(DateTimeValue value) {
        super("DTEND");
        setDateValue(value);
    }

    EndDateProperty(String value) {
        super("DTEND");
        setValue(value);
    }

    EndDateProperty(Context parameters, String value) {
        super("DTEND", parameters);
        setValue(value);
    }
}
