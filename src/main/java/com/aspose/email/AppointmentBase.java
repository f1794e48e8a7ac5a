package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

/**
 * A calendar service request that sends an appointment as JSON and reads the appointment
 * returned by the service.
 */
class AppointmentBase extends ImapCommand {
    protected Appointment inputAppointment;
    protected Appointment appointment;

    protected AppointmentBase(IBaseGmailClient client) {
        super(client);
    }

    @Override
    protected byte[] toBytes() {
        // The request body is inputAppointment written as JSON.
        return StringEncoder.getInstance().getBytes(new AppointmentWriter().formatAppointment(inputAppointment));
    }

    @Override
    protected void read(StreamReader input, TextBuilder message) {
        // The one-element array lets readAppointment replace the appointment; the result is read
        // back from it.
        Appointment[] result = {appointment};
        new EntryReader().readAppointment(input, result);
        appointment = result[0];
    }

    /** The appointment read from the response. */
    public final Appointment getAppointment() {
        // Null until a response has been read, unless set before.
        return appointment;
    }
}
