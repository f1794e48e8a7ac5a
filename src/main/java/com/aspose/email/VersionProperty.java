/*
 * Represents a calendar's VERSION line. Every constructor fixes the name, and DEFAULT is one
 * shared instance whose value is "2.0".
 */
package com.aspose.email;

/**
 * The VERSION line of a calendar.
 */
class VersionProperty extends CalendarProperty {
    static final VersionProperty DEFAULT = new VersionProperty("2.0");

    VersionProperty() {
        super("VERSION");
    }

    VersionProperty(String value) {
        super("VERSION", value);
    }

    VersionProperty(Context parameters, String value) {
        super("VERSION", parameters, value);
    }
}
