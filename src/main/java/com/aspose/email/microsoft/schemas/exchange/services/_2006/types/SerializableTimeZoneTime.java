/*
 * Describes one time-zone transition as a bias, a time of day, a day order, a month, a weekday and
 * a year, all bound by JAXB fields. Time and year are kept as raw strings and are not parsed or
 * validated here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZoneTime")
public class SerializableTimeZoneTime {
    @XmlElement(name = "Bias")
    protected Integer bias;

    @XmlElement(name = "Time")
    protected String time;

    /**
     * Within this class only JAXB field access writes dayOrder, so getDayOrder returns null until
     * an unmarshalled element supplies it.
     */
    @XmlElement(name = "DayOrder")
    protected Short dayOrder;

    @XmlElement(name = "Month")
    protected Short month;

    @XmlElement(name = "DayOfWeek")
    protected DayOfWeekType dayOfWeek;

    @XmlElement(name = "Year")
    protected String year;

    public Integer getBias() {
        return bias;
    }

    public void setBias(int value) {
        this.bias = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        this.time = value;
    }

    public Short getDayOrder() {
        return dayOrder;
    }

    public Short getMonth() {
        return month;
    }

    /**
     * Takes a primitive short, so a month cannot be reset to null through this setter, and no
     * range is enforced.
     */
    public void setMonth(short value) {
        this.month = value;
    }

    public DayOfWeekType getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(DayOfWeekType value) {
        this.dayOfWeek = value;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String value) {
        this.year = value;
    }
}
