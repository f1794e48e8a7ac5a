/*
 * Builds a DTEND property with ValueProperty from a DateTime, from text, or from parameters plus
 * text; the constructor with no arguments sets no value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTEND line: when an event ends.
 */
class EndProperty extends ValueProperty {
    EndProperty() {
        super("DTEND");
    }

    EndProperty(DateTime value) {
        super("DTEND");
        setDateTime(value);
    }

    EndProperty(String value) {
        super("DTEND");
        setValue(value);
    }

    EndProperty(Context parameters, String value) {
        super("DTEND", parameters);
        setValue(value);
    }
}
