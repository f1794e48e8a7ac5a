package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * A free/busy query of the Google Calendar API: the time range and the calendars and groups
 * (by id) to query.
 */
public class FreebusyQuery {
    /**
     * Both bounds default to DateTime.MinValue. The setters accept any value, including null, and
     * do not check that start precedes end.
     */
    private DateTime start = DateTime.MinValue;
    private DateTime end = DateTime.MinValue;
    private String timeZone;
    /**
     * Boxed so that null can mean not set.
     */
    private Integer groupExpansionMax;
    private Integer calendarExpansionMax;
    /**
     * Never replaced. The ids are added through getItemIds.
     */
    private final List<String> itemIds = new List<String>();

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime value) {
        this.start = value;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime value) {
        this.end = value;
    }

    /** The time zone of the response; empty for UTC. */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String value) {
        this.timeZone = value;
    }

    /** The most calendars to return for one group, or null for the service default. */
    public Integer getGroupExpansionMax() {
        return groupExpansionMax;
    }

    public void setGroupExpansionMax(Integer value) {
        this.groupExpansionMax = value;
    }

    /** The most calendars to return information for, or null for the service default. */
    public Integer getCalendarExpansionMax() {
        return calendarExpansionMax;
    }

    public void setCalendarExpansionMax(Integer value) {
        this.calendarExpansionMax = value;
    }

    /** The ids of the calendars and groups to query. */
    public List<String> getItemIds() {
        return itemIds;
    }
}
