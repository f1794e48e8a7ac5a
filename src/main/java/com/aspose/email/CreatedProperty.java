/*
 * Builds the CREATED property, which records when a component was first created. Each constructor
 * passes that fixed name to ValueProperty, then stores the value given as a DateTime, a
 * DateTimeValue or text, with or without parameters; the no-argument form sets no value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The CREATED line: when the component was first created.
 */
class CreatedProperty extends ValueProperty {
    CreatedProperty() {
        super("CREATED");
    }

    CreatedProperty(DateTime value) {
        super("CREATED");
        setDateTime(value);
    }

    CreatedProperty(DateTimeValue value) {
        super("CREATED");
        setDateValue(value);
    }

    CreatedProperty(String value) {
        super("CREATED");
        setValue(value);
    }

    CreatedProperty(Context parameters, String value) {
        super("CREATED", parameters);
        setValue(value);
    }
}
