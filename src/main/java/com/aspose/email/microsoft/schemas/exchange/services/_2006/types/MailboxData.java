/*
 * Describes one mailbox entry by email address, attendee role and an ExcludeConflicts flag. JAXB
 * binds the three fields directly and leaves any null one out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxData")
public class MailboxData {
    @XmlElement(name = "Email")
    protected EmailAddress email;

    @XmlElement(name = "AttendeeType")
    protected MeetingAttendeeType attendeeType;

    @XmlElement(name = "ExcludeConflicts")
    protected Boolean excludeConflicts;

    public EmailAddress getEmail() {
        return email;
    }

    public void setEmail(EmailAddress value) {
        this.email = value;
    }

    /**
     * Writes the role serialized as the AttendeeType element; null omits it.
     */
    public void setAttendeeType(MeetingAttendeeType value) {
        this.attendeeType = value;
    }
}
