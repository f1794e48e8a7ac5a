/*
 * Groups one user's free/busy data: two lists created empty at construction and filled in place
 * through their getters, since neither has a setter, plus the standard and daylight rules and the
 * bias that describe the time zone.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The availability of a user: the calendar events, the working hours and the time zone they are given in.
 */
public class ExchangeUserAvailability {
    private String user;
    private List<ExchangeCalendarEvent> calendarAppointments = new List<ExchangeCalendarEvent>();
    private List<ExchangeUserWorkingHours> workingHours = new List<ExchangeUserWorkingHours>();
    private RecurrenceRule3 standardTime;
    private RecurrenceRule3 daylightTime;
    /**
     * An Integer rather than an int, so null can stand for a bias that was never set; the two
     * RecurrenceRule3 fields likewise stay null until set.
     */
    private Integer bias;

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public List<ExchangeCalendarEvent> getCalendarAppointments() {
        return calendarAppointments;
    }

    public List<ExchangeUserWorkingHours> getWorkingHours() {
        return workingHours;
    }

    public RecurrenceRule3 getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(RecurrenceRule3 value) {
        this.standardTime = value;
    }

    public RecurrenceRule3 getDaylightTime() {
        return daylightTime;
    }

    public void setDaylightTime(RecurrenceRule3 value) {
        this.daylightTime = value;
    }

    public Integer getBias() {
        return bias;
    }

    public void setBias(Integer value) {
        this.bias = value;
    }

}
