/*
 * Describes one working period for XML binding: the days of the week it covers, plus a start value
 * and an end value, all read and written through the fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkingPeriod")
public class WorkingPeriod {
    @XmlElement(name = "DayOfWeek")
    protected List<DayOfWeekType> dayOfWeek;

    /**
     * Boxed, so an absent element stays null; callers must check for null before unboxing.
     */
    @XmlElement(name = "StartTimeInMinutes")
    protected Integer startTimeInMinutes;

    @XmlElement(name = "EndTimeInMinutes")
    protected Integer endTimeInMinutes;

    public List<DayOfWeekType> getDayOfWeek() {
        // Created on first read so callers can add days to the returned list directly.
        if (dayOfWeek == null) {
            dayOfWeek = new ArrayList<DayOfWeekType>();
        }
        return dayOfWeek;
    }

    public void setDayOfWeek(DayOfWeekType[] value) {
        this.dayOfWeek = value == null ? null : new ArrayList<DayOfWeekType>(java.util.Arrays.asList(value));
    }

    public Integer getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    public Integer getEndTimeInMinutes() {
        return endTimeInMinutes;
    }
}
