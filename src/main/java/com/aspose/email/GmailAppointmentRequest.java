/*
 * Builds an appointment request for a Gmail session that keeps the appointment as its input. The
 * path is formatted from the calendar id and part of the appointment's unique id.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;

class GmailAppointmentRequest extends AppointmentRequest2
{
	public GmailAppointmentRequest(IBaseGmailClient session, String calendarId, Appointment appointment)
    {
        super(session);

		// Only the text before the first '@' is used, so an id "abc@host" gives "abc". An id
		// without '@' is used whole.
		String[] ids = StringExtensions.split(appointment.getUniqueId(), '@');

        requestPath = StringExtensions.format(StringDecoder.decode(new byte[]{}),
			new Object[]{calendarId,
            ids[0]});

		requestName = StringDecoder.decode(new byte[]{});

        inputAppointment = appointment;
    }
}
