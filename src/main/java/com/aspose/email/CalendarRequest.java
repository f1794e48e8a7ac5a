/*
 * Sends a calendar through the Gmail client and reads one back: toBytes serializes inputCalendar
 * to text and encodes it for the request body, and read parses the response stream into the
 * calendar field that getCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.StreamReader;

/**
 Request that sends a calendar and reads the calendar returned.
 */
class CalendarRequest extends ImapCommand {

    /**
     * Leaves path, query and inputCalendar unset.
     */
    CalendarRequest(IBaseGmailClient administrator) {
        super(administrator);
    }

    public CalendarRequest(IBaseGmailClient administrator, Calendar calendar) {
        super(administrator);
        path = StringDecoder.decode(new byte[]{});
        query = StringDecoder.decode(new byte[]{});
        inputCalendar = calendar;
    }

    /**
     * Null until read has run.
     */
    protected Calendar calendar;
    protected Calendar inputCalendar;

    @Override
    protected byte[] toBytes() {

        String content = new CalendarWriter().serializeCalendar(inputCalendar);

        return StringEncoder.getInstance().getBytes(content);
    }

    @Override
    protected void read(StreamReader input, TextBuilder message) {
        // The one-slot array lets readCalendar replace the value; whatever it leaves in slot 0,
        // starting from the current field, becomes the new calendar.
        Calendar[] calendars = {calendar};
        new CalendarReader().readCalendar(input, calendars);
        calendar = calendars[0];
    }

    /**
     Gets the calendar read from the response.
     */
    public final Calendar getCalendar() {
        return this.calendar;
    }
}
