package com.aspose.email;

/**
 * The ATTENDEE line: a calendar user invited to an event, as a mailto URI.
 */
class AttendeeProperty extends CalendarProperty {
    /**
     * Only the property name ATTENDEE is given here.
     */
    AttendeeProperty() {
        super("ATTENDEE");
    }

    AttendeeProperty(Context parameters, String value) {
        super("ATTENDEE", parameters, value);
    }
}
