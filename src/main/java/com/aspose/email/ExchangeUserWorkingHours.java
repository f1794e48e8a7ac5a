package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * The working hours of a user on one day of the week.
 */
public class ExchangeUserWorkingHours {
    /**
     * There are no setters, so the values stay as passed to the constructor.
     */
    private int dayOfWeek;
    private TimeSpan startTime;
    private TimeSpan endTime;

    /** @param dayOfWeek the day, from 0 (Sunday) to 6 (Saturday) */
    public ExchangeUserWorkingHours(int dayOfWeek, TimeSpan startTime, TimeSpan endTime) {
        // The values are stored without checks: the day is not range-tested and the end is not
        // compared to the start.
        this.dayOfWeek = dayOfWeek;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public TimeSpan getStartTime() {
        return startTime;
    }

    public TimeSpan getEndTime() {
        return endTime;
    }

}
