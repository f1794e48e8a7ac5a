/*
 * Represents the iCalendar DTSTART property: the name is always DTSTART and the value comes from a
 * DateTime or from text, or is left unset.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The DTSTART line: when a component starts.
 */
class StartProperty extends ValueProperty {
    StartProperty() {
        super("DTSTART");
    }

    StartProperty(DateTime value) {
        super("DTSTART");
        setDateTime(value);
    }

    StartProperty(String value) {
        super("DTSTART");
        setValue(value);
    }

    StartProperty(Context parameters, String value) {
        super("DTSTART", parameters);
        setValue(value);
    }
}
