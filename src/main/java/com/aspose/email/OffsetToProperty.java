package com.aspose.email;

/**
 * The TZOFFSETTO line: the UTC offset after a time zone transition.
 */
class OffsetToProperty extends CalendarProperty {
    OffsetToProperty() {
        super("TZOFFSETTO");
    }

    /**
     * The value is a UTC offset as RFC 5545 writes it, such as "+0100".
     */
    OffsetToProperty(String value) {
        super("TZOFFSETTO", value);
    }

    OffsetToProperty(Context parameters, String value) {
        super("TZOFFSETTO", parameters, value);
    }
}
