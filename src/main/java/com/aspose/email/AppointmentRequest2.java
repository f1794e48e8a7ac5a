/*
 * Builds a Gmail-client request that carries an appointment, with its path formed by formatting
 * the event id into a decoded pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class AppointmentRequest2 extends AppointmentBase {
    protected AppointmentRequest2(IBaseGmailClient client) {
        super(client);
    }

    public AppointmentRequest2(IBaseGmailClient manager, String eventId, Appointment appointment) {
        super(manager);
        // Only this constructor sets path, query and inputAppointment; the protected one leaves
        // them to the caller.
        path = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{eventId});
        query = StringDecoder.decode(new byte[]{});
        inputAppointment = appointment;
    }
}
