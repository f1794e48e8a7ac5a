/*
 * Holds the recipients of a meeting and a response-requested flag, loaded from a MAPI message or
 * supplied by the caller. writeTo turns each recipient into an iCalendar ATTENDEE line on the
 * given event.
 */
package com.aspose.email;

/**
 * The attendees of a MAPI meeting and whether responses are requested.
 */
public final class MapiCalendarAttendees {
    private MapiRecipientCollection appointmentRecipients;
    private boolean responseRequested = true;

    public MapiCalendarAttendees() {
    }

    public MapiCalendarAttendees(MapiRecipientCollection recipients) {
        appointmentRecipients = recipients;
    }

    /**
     * Copies the recipients into a new collection, so later changes to this list do not add to or
     * remove from the message's own recipient collection.
     */
    MapiCalendarAttendees(MapiMessageItemBase msg) {
        appointmentRecipients = new MapiRecipientCollection();
        for (MapiRecipient recipient : msg.getRecipients()) {
            appointmentRecipients.addMapiRecipient(recipient);
        }
        // If the message lacks this boolean property, getPropertyBoolean yields null, and null
        // counts as requested, matching the field's default of true.
        Boolean requested = msg.getPropertyBoolean(0x0063000BL);
        responseRequested = requested == null || requested.booleanValue();
    }

    /** Adds an ATTENDEE line for each recipient to the event. */
    void writeTo(PropertyContainer event) {
        // With no recipient collection, no ATTENDEE lines are written at all.
        if (appointmentRecipients == null) {
            return;
        }
        for (MapiRecipient recipient : appointmentRecipients) {
            Context parameters = new Context();
            if (recipient.getDisplayName() != null && recipient.getDisplayName().length() > 0) {
                parameters.add(new CommonNameParameter(recipient.getDisplayName()));
            }
            // Recipient type 2 becomes ROLE=OPTIONAL, and every other type becomes REQUIRED.
            parameters.add(recipient.getRecipientType() == 2 ? RoleParameter.OPTIONAL : RoleParameter.REQUIRED);
            if (responseRequested) {
                parameters.add(RsvpParameter.REQUESTED);
            }
            event.getLines().addHeader(new AttendeeProperty(parameters, "mailto:" + recipient.getEmailAddress()));
        }
    }

    public MapiRecipientCollection getAppointmentRecipients() {
        return appointmentRecipients;
    }

    public void setAppointmentRecipients(MapiRecipientCollection value) {
        appointmentRecipients = value;
    }

    public boolean getResponseRequested() {
        return responseRequested;
    }

    public void setResponseRequested(boolean value) {
        responseRequested = value;
    }
}
