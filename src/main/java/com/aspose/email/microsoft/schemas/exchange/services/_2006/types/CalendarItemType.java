/*
 * Calendar item record that extends the generic item with a UID, start and end times, an all-day
 * flag, a legacy free/busy status and a location.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarItemType")
public class CalendarItemType extends ItemType {
    /**
     * Because access is by field, JAXB fills UID, IsAllDayEvent and LegacyFreeBusyStatus directly,
     * even though this class offers no accessors for them.
     */
    @XmlElement(name = "UID")
    protected String uID;

    @XmlElement(name = "Start")
    protected XMLGregorianCalendar start;

    @XmlElement(name = "End")
    protected XMLGregorianCalendar end;

    @XmlElement(name = "IsAllDayEvent")
    protected Boolean isAllDayEvent;

    @XmlElement(name = "LegacyFreeBusyStatus")
    protected LegacyFreeBusyType legacyFreeBusyStatus;

    /**
     * Plain string, null when the Location element is absent.
     */
    @XmlElement(name = "Location")
    protected String location;

    public XMLGregorianCalendar getStart() {
        return start;
    }

    public void setStart(XMLGregorianCalendar value) {
        this.start = value;
    }

    public XMLGregorianCalendar getEnd() {
        return end;
    }

    public void setEnd(XMLGregorianCalendar value) {
        this.end = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }
}
