/*
 * Collection wrapper for CalendarEvent elements, backed by one list that stays null until
 * getCalendarEvent, add or iterator creates it; JAXB binds the field directly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarEvent")
public class ArrayOfCalendarEvent implements Iterable<CalendarEvent> {
    @XmlElement(name = "CalendarEvent")
    protected List<CalendarEvent> calendarEvent;

    public List<CalendarEvent> getCalendarEvent() {
        if (calendarEvent == null) {
            calendarEvent = new ArrayList<CalendarEvent>();
        }
        return calendarEvent;
    }

    /**
     * Returns a snapshot array: a fresh empty array when the list was never created, otherwise a
     * copy, so editing the array leaves the list untouched; unlike getCalendarEvent, this never
     * creates the list.
     */
    public CalendarEvent[] getCalendarEventArray() {
        return calendarEvent == null ? new CalendarEvent[0] : calendarEvent.toArray(new CalendarEvent[0]);
    }

    public void add(CalendarEvent value) {
        if (calendarEvent == null) {
            calendarEvent = new ArrayList<CalendarEvent>();
        }
        calendarEvent.add(value);
    }

    /**
     * Reads the list without creating it, so calling get before any add, getCalendarEvent or
     * iterator call throws NullPointerException.
     */
    public CalendarEvent get(int index) {
        return calendarEvent.get(index);
    }

    public int size() {
        return calendarEvent == null ? 0 : calendarEvent.size();
    }

    public Iterator<CalendarEvent> iterator() {
        if (calendarEvent == null) {
            calendarEvent = new ArrayList<CalendarEvent>();
        }
        return calendarEvent.iterator();
    }
}
