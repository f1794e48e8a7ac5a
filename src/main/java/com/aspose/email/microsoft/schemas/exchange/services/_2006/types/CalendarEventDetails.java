/*
 * JAXB type with the descriptive fields of a calendar event: id, subject, location and flags for
 * meeting, recurrence, exception, reminder and privacy.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEventDetails")
public class CalendarEventDetails {
    @XmlElement(name = "ID")
    protected String iD;

    @XmlElement(name = "Subject")
    protected String subject;

    @XmlElement(name = "Location")
    protected String location;

    /**
     * The flags are nullable Booleans; only IsException has a setter in this class, and the others
     * change only through unmarshalling.
     */
    @XmlElement(name = "IsMeeting")
    protected Boolean isMeeting;

    @XmlElement(name = "IsRecurring")
    protected Boolean isRecurring;

    @XmlElement(name = "IsException")
    protected Boolean isException;

    @XmlElement(name = "IsReminderSet")
    protected Boolean isReminderSet;

    @XmlElement(name = "IsPrivate")
    protected Boolean isPrivate;

    public String getID() {
        return iD;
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

    /**
     * Boxes the value, so even false makes the IsException element appear when marshalled.
     */
    public void setException(boolean value) {
        this.isException = value;
    }
}
