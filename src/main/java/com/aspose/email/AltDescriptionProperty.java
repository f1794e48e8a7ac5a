/*
 * A calendar property with the fixed name X-ALT-DESC; each constructor forwards an optional value
 * and parameters to CalendarProperty.
 */
package com.aspose.email;

/**
 * The alternative (HTML) description line.
 */
class AltDescriptionProperty extends CalendarProperty {
    AltDescriptionProperty() {
        super("X-ALT-DESC");
    }

    AltDescriptionProperty(String value) {
        super("X-ALT-DESC", value);
    }

    AltDescriptionProperty(Context parameters, String value) {
        super("X-ALT-DESC", parameters, value);
    }
}
