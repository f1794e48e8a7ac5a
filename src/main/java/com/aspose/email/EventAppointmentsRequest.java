/*
 * Reuses the AppointmentsRequest parsing for an appointment list tied to one event; the URL gets
 * the calendar id and the event id cut at its first '@'.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class EventAppointmentsRequest extends AppointmentsRequest
{
    public EventAppointmentsRequest( IBaseGmailClient client, String calendarId, String eventId )
    {
        super( client );
        url = StringHelper.format( StringDecoder.decode(
             new byte[] { } ),
             new Object[] { calendarId, StringHelper.split( eventId, '@' )[0] }
        );
        method = StringDecoder.decode( new byte[] { } );
    }
}
