package com.aspose.email;

/**
 * The PARTSTAT parameter: the participation status of an attendee.
 */
class ParticipationStatusParameter extends CalendarParameter {
    /**
     * Shared instance for NEEDS-ACTION, the iCalendar default status.
     */
    static final ParticipationStatusParameter NEEDS_ACTION = new ParticipationStatusParameter("NEEDS-ACTION");

    ParticipationStatusParameter(String value) {
        super("PARTSTAT", value);
    }
}
