/*
 * Builds a request whose address combines the appointment prefix with the part of the atom name
 * before '@'. It sends the mailbox name and an optional boolean as parameters, and parses the
 * reply stream into an Appointment that getAppointment then returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends ImapCommand {

    public AppointmentRequest(final IBaseGmailClient client, final String appointmentPrefix, String mailboxName, String atomName, final Boolean twoStep) {
        super(client);
        this.requestUri = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {appointmentPrefix, StringHelper.split(atomName, '@')[0]});
        this.httpMethod = StringDecoder.decode(new byte[] {});
        this.userName = mailboxName;
        this.flag = twoStep;
    }

    @Override
    protected void handleStream(final StreamReader reader, final TextBuilder contentBuilder) {
        // The one-element array acts as an out parameter: readAppointment may replace its element,
        // and that element is copied back into the field.
        Appointment[] appointmentRef = new Appointment[] { this.appointment };
        new EntryReader().readAppointment(reader, appointmentRef);
        this.appointment = appointmentRef[0];
    }

    @Override
    protected void writeRequestParams(final com.aspose.email.internal.http.ParameterWriter writer) {
        writer.writeParameter(StringDecoder.decode(new byte[] {}), this.userName);
        // A null flag leaves this parameter out entirely rather than sending false.
        if (this.flag != null) {
            writer.writeParameter(StringDecoder.decode(new byte[] {}), BooleanHelper.toText(this.flag.booleanValue()));
        }
    }

    public final Appointment getAppointment() {
        return this.appointment;
    }

    private final Boolean flag;

    protected String userName;

    protected Appointment appointment;
}
