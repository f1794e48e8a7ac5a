/*
 * Reads a list of appointments for a calendar. handleStream passes the current appointments, page
 * token and sync token to EntryReader.readAppointments and keeps what it returns. Subclasses reuse
 * this parsing and set their own URL and method.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class AppointmentsRequest extends RuleBase
{
    protected Appointment[] appointments;

    private String syncToken;

    protected String pageToken;

    /**
     * Leaves url and method unset so a subclass constructor can assign them, as
     * EventAppointmentsRequest does.
     */
    AppointmentsRequest( IBaseGmailClient client )
    { 
        super( client );
    }

    public AppointmentsRequest( IBaseGmailClient client, String calendarId )
    {
        super( client );
        url = StringHelper.format( StringDecoder.decode(
             new byte[] { } ), new Object[] { TextEscaper.escape( calendarId ) } );
        method = StringDecoder.decode( new byte[] { } );
    }

    @Override
    protected void handleStream( StreamReader stm, TextBuilder buffer )
    {
        Appointment[][] ci = new Appointment[][] { this.appointments };
        String[] pt = new String[] { this.pageToken };
        String[] st = new String[] { this.syncToken };
        new EntryReader().readAppointments( stm, ci, pt, st );
        // Each response replaces the stored appointments instead of appending to them; the page
        // token is kept, but no further page is requested here.
        this.appointments = ci[0];
        this.pageToken = pt[0];
        this.syncToken = st[0];
    }

    public final Appointment[] getAppointments()
    {
    	return appointments;
    }
}
