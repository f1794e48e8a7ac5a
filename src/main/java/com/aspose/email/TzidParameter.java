package com.aspose.email;

/**
 * The TZID parameter of a date-time property.
 */
class TzidParameter extends CalendarParameter {
    /**
     * The parameter name is always TZID; value is the time zone identifier.
     */
    TzidParameter(String value) {
        super("TZID", value);
    }
}
