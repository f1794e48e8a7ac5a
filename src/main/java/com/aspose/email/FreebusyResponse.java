package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The answer to a free/busy query: the busy ranges per calendar and the members per group.
 */
public class FreebusyResponse {
    /** The kind of the JSON resource of a free/busy answer in the calendar API. */
    public static final String KIND = "calendar#freeBusy";

    /**
     * Both maps are created empty and never replaced. The getters return these same maps.
     */
    private final Dictionary<String, FreebusyCalendarInfo> calendars = new Dictionary<String, FreebusyCalendarInfo>();
    private final Dictionary<String, FreebusyGroupInfo> groups = new Dictionary<String, FreebusyGroupInfo>();
    /**
     * Both bounds stay DateTime.MinValue until set. The setters are package-private, so callers
     * outside the package cannot change the range.
     */
    private DateTime start = DateTime.MinValue;
    private DateTime end = DateTime.MinValue;

    /** The free/busy information by calendar id. */
    public Dictionary<String, FreebusyCalendarInfo> getCalendars() {
        return calendars;
    }

    /** The expansion of the queried groups by group id. */
    public Dictionary<String, FreebusyGroupInfo> getGroups() {
        return groups;
    }

    public DateTime getStart() {
        return start;
    }

    void setStart(DateTime value) {
        this.start = value;
    }

    public DateTime getEnd() {
        return end;
    }

    void setEnd(DateTime value) {
        this.end = value;
    }
}
