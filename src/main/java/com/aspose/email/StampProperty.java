/*
 * Represents the iCalendar DTSTAMP property: every constructor fixes the name to DTSTAMP and takes
 * the value from a DateTime or from text, or leaves it unset.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTSTAMP line: when the calendar object was created.
 */
class StampProperty extends ValueProperty {
    StampProperty() {
        super("DTSTAMP");
    }

    StampProperty(DateTime value) {
        super("DTSTAMP");
        setDateTime(value);
    }

    StampProperty(String value) {
        super("DTSTAMP");
        setValue(value);
    }

    StampProperty(Context parameters, String value) {
        super("DTSTAMP", parameters);
        setValue(value);
    }
}
