/*
 * Gathers the calendar list across paged responses. Before each send, fillParameters adds the page
 * size and, when set, the access role filter, the current page token and the include-deleted flag.
 * handleStream appends each page of calendars to the shared list and calls resend while a page
 * token remains. fillParameters reads the setter values, so setIncludeDeleted and setAccessRole
 * must be called before the request goes out for the first page to use them.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarsRequest extends RuleBase
{
    private final ArrayList calendars = new ArrayList();

    public CalendarsRequest(IBaseGmailClient client)
    {
        super(client);
        url = StringDecoder.decode( new byte[]  {
        		}	);
        this.method = StringDecoder.decode( new byte[]  {
        		}	);
    }

    private String syncToken;

    private String pageToken;

    /**
     * Set through setIncludeDeleted; its parameter is added only when the flag is true.
     */
    private boolean flag;

    /**
     * AccessRole value set through setAccessRole; 0 means no role parameter is sent.
     */
    private int accessRole = 0;

    private final int maxResults = 10000;

    @Override
    protected void fillParameters(NameValueCollection parameters)
    {
        parameters.add(StringDecoder.decode( new byte[]  {
    		}	), GenderFormatter.toText(maxResults));
        if (accessRole != 0)
        {
            parameters.add(StringDecoder.decode( new byte[]  {
        		}	), EnumExtensions.toString(AccessRole.class, accessRole));
        }
        if (pageToken != null)
        {
            parameters.add(StringDecoder.decode( new byte[]  {
        		}	), pageToken);
        }
		
        if (flag)
        {
            parameters.add( StringDecoder.decode( new byte[] { 
           		}	), BooleanParser.toText( flag ) );
        }
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        ExtendedCalendar[][] ci = new ExtendedCalendar[][] { null };
        String[] pt = new String[] { pageToken };
        String[] st = new String[] { syncToken };
        new CalendarReader().readCalendarList(stm, ci, pt, st);
        pageToken = pt[0];
        syncToken = st[0];
        // ci[0] holds only this page's calendars; addRange keeps the calendars from earlier pages
        // in the list.
        calendars.addRange(Array.boxing(ci[0]));
        // if we have not fetched all calendars yet
        if (pageToken != null)
        {
            // resend makes another round trip, and fillParameters then carries the updated page
            // token.
            resend();
        }
    }

    public final void setIncludeDeleted(boolean value)
    {
        flag = value;
    }

    public final void setAccessRole(int value)
    {
        accessRole = value;
    }

    public final ExtendedCalendar[] getCalendars()
    {
        return Bits.cast(calendars.toArray( Bits.arrayTypeOf(ExtendedCalendar.class ) ), ExtendedCalendar[].class);
    }
}
