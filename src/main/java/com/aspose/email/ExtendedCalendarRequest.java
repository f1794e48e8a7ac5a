/*
 * Sends an extended calendar through the Gmail client: toBytes serializes inputCalendar to text
 * and encodes it, writeProperties adds one parameter only when includeNotes is true, and read
 * parses the response stream into the calendar field that getCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.RequestParameters;
import com.aspose.email.system.io.StreamReader;

/**
 Request that sends an extended calendar and reads the calendar returned.
 */
class ExtendedCalendarRequest extends ImapCommand {

    /**
     * Leaves path, query and inputCalendar unset, and includeNotes false.
     */
    ExtendedCalendarRequest(IBaseGmailClient administrator) {
        super(administrator);
    }

    public ExtendedCalendarRequest(IBaseGmailClient administrator, ExtendedCalendar calendar, boolean includeNotes) {
        super(administrator);
        path = StringDecoder.decode(new byte[]{});
        query = StringDecoder.decode(new byte[]{});
        inputCalendar = calendar;
        this.includeNotes = includeNotes;
    }

    protected ExtendedCalendar calendar;
    protected ExtendedCalendar inputCalendar;

    /**
     * Controls whether writeProperties adds its parameter.
     */
    protected boolean includeNotes;

    @Override
    protected void writeProperties(RequestParameters target) {
        // When includeNotes is false nothing is written, so the parameter is never sent with a
        // false value.
        if (includeNotes)

            target.writeString(StringDecoder.decode(new byte[]{}),
                BooleanHelper.toText(includeNotes));
    }

    @Override
    protected byte[] toBytes() {
        String content = new CalendarWriter().serializeExtendedCalendar(inputCalendar);
        return StringEncoder.getInstance().getBytes(content);
    }

    @Override
    protected void read(StreamReader reader, TextBuilder message) {
        // The one-slot array lets readExtendedCalendar replace the value; slot 0 afterwards
        // becomes the new calendar.
        ExtendedCalendar[] store = {calendar};
        new CalendarReader().readExtendedCalendar(reader, store);
        calendar = store[0];
    }

    /**
     Gets the calendar read from the response.
     */
    public final ExtendedCalendar getCalendar() {
        return this.calendar;
    }
}
