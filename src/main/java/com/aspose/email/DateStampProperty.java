/*
 * Creates a DTSTAMP property: with no value, from a DateTime passed to setDateTime, from raw text
 * passed to setValue, or from text that carries its own parameter context.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTSTAMP line read from a calendar.
 */
class DateStampProperty extends ValueProperty {
    DateStampProperty() {
        super("DTSTAMP");
    }

    DateStampProperty(DateTime value) {
        super("DTSTAMP");
        setDateTime(value);
    }

    DateStampProperty(String value) {
        super("DTSTAMP");
        setValue(value);
    }

    DateStampProperty(Context parameters, String value) {
        super("DTSTAMP", parameters);
        setValue(value);
    }
}
