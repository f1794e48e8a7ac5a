/*
 * Creates the DESCRIPTION property of a calendar component, either empty or with its text, and
 * optionally with parameters.
 */
package com.aspose.email;

/**
 * The DESCRIPTION line of a component.
 */
class DescriptionProperty extends CalendarProperty {
    DescriptionProperty() {
        super("DESCRIPTION");
    }

    DescriptionProperty(String value) {
        super("DESCRIPTION", value);
    }

    DescriptionProperty(Context parameters, String value) {
        super("DESCRIPTION", parameters, value);
    }
}
