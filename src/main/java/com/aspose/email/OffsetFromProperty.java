package com.aspose.email;

/**
 * The TZOFFSETFROM line: the UTC offset before a time zone transition.
 */
class OffsetFromProperty extends CalendarProperty {
    OffsetFromProperty() {
        // Every constructor fixes the name to TZOFFSETFROM; only the value and parameters vary.
        super("TZOFFSETFROM");
    }

    OffsetFromProperty(String value) {
        super("TZOFFSETFROM", value);
    }

    OffsetFromProperty(Context parameters, String value) {
        super("TZOFFSETFROM", parameters, value);
    }
}
