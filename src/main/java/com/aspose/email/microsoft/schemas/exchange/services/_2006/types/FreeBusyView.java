/*
 * Holds one mailbox's free/busy result: view type, a merged free/busy string, calendar events and
 * working hours, filled by JAXB from child elements. Getters exist only for the event array and
 * working hours, and each returns null when its element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyView")
public class FreeBusyView {
    @XmlElement(name = "FreeBusyViewType")
    protected String freeBusyViewType;

    @XmlElement(name = "MergedFreeBusy")
    protected String mergedFreeBusy;

    @XmlElement(name = "CalendarEventArray")
    protected ArrayOfCalendarEvent calendarEventArray;

    @XmlElement(name = "WorkingHours")
    protected WorkingHours workingHours;

    public ArrayOfCalendarEvent getCalendarEventArray() {
        return calendarEventArray;
    }

    public WorkingHours getWorkingHours() {
        return workingHours;
    }
}
