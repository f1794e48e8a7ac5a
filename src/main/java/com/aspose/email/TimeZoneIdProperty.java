package com.aspose.email;

/**
 * The TZID line of a time zone component.
 */
class TimeZoneIdProperty extends CalendarProperty {
    TimeZoneIdProperty() {
        // The name is always TZID, whichever constructor is used.
        super("TZID");
    }

    TimeZoneIdProperty(String value) {
        super("TZID", value);
    }

    TimeZoneIdProperty(Context parameters, String value) {
        super("TZID", parameters, value);
    }
}
