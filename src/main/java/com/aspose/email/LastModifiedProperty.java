/*
 * The LAST-MODIFIED line of a calendar component. Every constructor fixes that name, then stores
 * the value as a DateTime, a DateTimeValue or text through the ValueProperty setters.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The LAST-MODIFIED line of a component.
 */
class LastModifiedProperty extends ValueProperty {
    LastModifiedProperty() {
        super("LAST-MODIFIED");
    }

    LastModifiedProperty(DateTime value) {
        super("LAST-MODIFIED");
        setDateTime(value);
    }

    LastModifiedProperty(DateTimeValue value) {
        super("LAST-MODIFIED");
        setDateValue(value);
    }

    LastModifiedProperty(String value) {
        super("LAST-MODIFIED");
        setValue(value);
    }

    /**
     * The parameters go to the superclass first, then the text value is set.
     */
    LastModifiedProperty(Context parameters, String value) {
        super("LAST-MODIFIED", parameters);
        setValue(value);
    }
}
