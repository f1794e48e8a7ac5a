/*
 * Creates a DTEND property, either empty or with its value given as a DateTime or as text; the
 * text form can also carry parameters read with it.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTEND line read from a calendar.
 */
class DateEndProperty extends ValueProperty {
    DateEndProperty() {
        super("DTEND");
    }

    DateEndProperty(DateTime value) {
        super("DTEND");
        setDateTime(value);
    }

    DateEndProperty(String value) {
        super("DTEND");
        setValue(value);
    }

    DateEndProperty(Context parameters, String value) {
        super("DTEND", parameters);
        setValue(value);
    }
}
