package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The free/busy information of one calendar: its busy ranges and the errors of the query for it.
 */
public class FreebusyCalendarInfo {
    private String calendarId;
    /**
     * Both lists are created empty and never replaced. The getters return these same lists for
     * callers to fill.
     */
    private final List<ErrorDetails> errorList = new List<ErrorDetails>();
    private final List<Range> rangeList = new List<Range>();

    public String getCalendarId() {
        return calendarId;
    }

    /**
     * Package-private, so only code in this package sets the id.
     */
    void setCalendarId(String value) {
        this.calendarId = value;
    }

    public List<ErrorDetails> getErrorList() {
        return errorList;
    }

    /** The time ranges during which the calendar is busy. */
    public List<Range> getRangeList() {
        return rangeList;
    }
}
