package com.aspose.email;

/**
 * The RSVP parameter: whether a reply is expected.
 */
class RsvpParameter extends CalendarParameter {
    /**
     * A shared instance; iCalendar booleans are uppercase.
     */
    static final RsvpParameter REQUESTED = new RsvpParameter("TRUE");

    RsvpParameter(String value) {
        super("RSVP", value);
    }
}
