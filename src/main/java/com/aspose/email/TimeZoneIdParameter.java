package com.aspose.email;

/**
 * The TZID parameter: the time zone a date-time is in.
 */
class TimeZoneIdParameter extends CalendarParameter {
    TimeZoneIdParameter(String value) {
        // The name is always TZID; the value is passed on as given.
        super("TZID", value);
    }
}
