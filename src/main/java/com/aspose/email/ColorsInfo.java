package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/** The colour definitions of a calendar service, by colour id, for calendars and for events. */
public final class ColorsInfo {
    /** The object type of the service response. */
    static final String KIND = StringDecoder.decode(new byte[] {});

    /**
     * Both maps are created once and returned live, so callers add and remove entries in place.
     */
    private final Dictionary<String, Colors> calendar = new Dictionary<String, Colors>();
    private final Dictionary<String, Colors> event = new Dictionary<String, Colors>();
    /**
     * This holds a new DateTime until the reader sets the change time.
     */
    private DateTime dateTime = new DateTime();

    /** Colours of calendars by colour id. */
    public Dictionary<String, Colors> getCalendar() {
        return calendar;
    }

    /** Colours of events by colour id. */
    public Dictionary<String, Colors> getEvent() {
        return event;
    }

    /** When the definitions were last changed. */
    public DateTime getDateTime() {
        return dateTime;
    }

    void setDateTime(DateTime value) {
        dateTime = value;
    }
}
