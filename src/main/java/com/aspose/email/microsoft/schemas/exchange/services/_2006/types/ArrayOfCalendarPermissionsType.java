/*
 * Holds CalendarPermission elements in a lazily allocated list shared by every accessor.
 * getCalendarPermission returns the live list, so changes made through it show in size, get and
 * iteration, and add appends to the same list.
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
@XmlType(name = "ArrayOfCalendarPermissionsType")
public class ArrayOfCalendarPermissionsType implements Iterable<CalendarPermissionType> {
    @XmlElement(name = "CalendarPermission")
    protected List<CalendarPermissionType> calendarPermission;

    public List<CalendarPermissionType> getCalendarPermission() {
        if (calendarPermission == null) {
            calendarPermission = new ArrayList<CalendarPermissionType>();
        }
        return calendarPermission;
    }

    public void add(CalendarPermissionType value) {
        if (calendarPermission == null) {
            calendarPermission = new ArrayList<CalendarPermissionType>();
        }
        calendarPermission.add(value);
    }

    /**
     * Does not allocate, so even index 0 on a never-populated wrapper throws NullPointerException.
     */
    public CalendarPermissionType get(int index) {
        return calendarPermission.get(index);
    }

    /**
     * A null list counts as empty, so size is 0 for a wrapper whose list was never created.
     */
    public int size() {
        return calendarPermission == null ? 0 : calendarPermission.size();
    }

    public Iterator<CalendarPermissionType> iterator() {
        if (calendarPermission == null) {
            calendarPermission = new ArrayList<CalendarPermissionType>();
        }
        return calendarPermission.iterator();
    }
}
