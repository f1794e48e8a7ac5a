/*
 * A plain holder for one period returned by an availability query: its time range, a status code,
 * the subject and the location. Each value is set and read on its own, with no checks.
 */
package com.aspose.email;

/**
 * A calendar event of a user as returned by an availability (free/busy) query.
 */
public class ExchangeCalendarEvent {
    private DateRange duration;
    /**
     * An int code stored as given; it stays 0 until setStatus is called.
     */
    private int status;
    private String subject;
    private String location;

    public DateRange getDuration() {
        return duration;
    }

    public void setDuration(DateRange value) {
        this.duration = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

}
