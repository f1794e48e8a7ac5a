/*
 * Fetches one extended calendar by id: the constructor formats the URL and sets the method, and
 * handleStream lets CalendarReader parse the response into the value getCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest2 extends RuleBase
{
    private ExtendedCalendar calendar;

    public CalendarRequest2(IBaseGmailClient client, String id)

    {

        super(client);
        url = StringHelper.format(StringDecoder.decode( new byte[]  {
    		}	), new Object[] {id});
        this.method = StringDecoder.decode( new byte[]  {
    		}	);
    }

    @Override
    protected void handleStream(StreamReader stm, TextBuilder buffer)
    {
        // Passing the current calendar in a one-element array lets the reader return a replacement
        // through slot 0.
        ExtendedCalendar[] ci = new ExtendedCalendar[] { this.calendar };
        CalendarReader reader = new CalendarReader();
        reader.readExtendedCalendar(stm, ci);
        this.calendar = ci[0];
    }

    public final ExtendedCalendar getCalendar()
    {
        return calendar;
    }
}
