/*
 * Retrieves one appointment: the URL template receives the calendar id and the event id, and
 * handleStream passes the response to EntryReader, storing the parsed appointment for
 * getAppointment.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest3 extends RuleBase
{
    private Appointment appointment;

    public AppointmentRequest3(IBaseGmailClient client, String calendarId, String eventId)
    {
        super(client);
        // Only the part of the event id before the first '@' goes into the URL, so "abc@host"
        // gives the segment "abc"; an id without '@' is used whole.
        url = StringHelper.format(StringDecoder.decode( new byte[]  {
    		}	), new Object[] {calendarId, StringHelper.split(eventId, '@')[0]});
        this.method = StringDecoder.decode( new byte[]  {
    		}	);
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        Appointment[] ci = new Appointment[] { this.appointment };
        EntryReader reader = new EntryReader();
        reader.readAppointment(stm, ci);
        this.appointment = ci[0];
    }

    public final Appointment getAppointment()
    {
        return appointment;
    }
}
