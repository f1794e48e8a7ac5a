package com.aspose.email;

/**
 * Lists the instances of a recurring appointment (the request is the one of
 * EventAppointmentsRequest, under the name the client uses).
 */
class AppointmentCreateRequest extends EventAppointmentsRequest {

    /**
     * Arguments are passed on unchanged; the class adds no behaviour.
     */
    AppointmentCreateRequest(IBaseGmailClient client, String calendarId, String eventId) {
        super(client, calendarId, eventId);
    }
}
