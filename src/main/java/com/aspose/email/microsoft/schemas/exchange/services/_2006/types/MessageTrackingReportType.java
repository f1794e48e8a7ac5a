/*
 * Holds one message tracking report: sender and purported sender, subject, submit time, original
 * recipients and per-recipient tracking events. JAXB binds the six fields directly and omits null
 * ones. Array overloads of the two collection setters build fresh wrapper objects from plain
 * arrays, so callers need not construct the wrapper types themselves.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageTrackingReportType")
public class MessageTrackingReportType {
    @XmlElement(name = "Sender")
    protected EmailAddressType sender;

    @XmlElement(name = "PurportedSender")
    protected EmailAddressType purportedSender;

    @XmlElement(name = "Subject")
    protected String subject;

    @XmlElement(name = "SubmitTime")
    protected XMLGregorianCalendar submitTime;

    @XmlElement(name = "OriginalRecipients")
    protected ArrayOfEmailAddressesType originalRecipients;

    @XmlElement(name = "RecipientTrackingEvents")
    protected ArrayOfRecipientTrackingEventType recipientTrackingEvents;

    public EmailAddressType getSender() {
        return sender;
    }

    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public XMLGregorianCalendar getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(XMLGregorianCalendar value) {
        this.submitTime = value;
    }

    public ArrayOfEmailAddressesType getOriginalRecipients() {
        return originalRecipients;
    }

    public void setOriginalRecipients(ArrayOfEmailAddressesType value) {
        this.originalRecipients = value;
    }

    /**
     * Replaces the recipients with a new ArrayOfEmailAddressesType filled in array order. Null
     * clears the field, and an empty array leaves an empty wrapper, not null.
     */
    public void setOriginalRecipients(EmailAddressType[] value) {
        if (value == null) {
            this.originalRecipients = null;
            return;
        }
        this.originalRecipients = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.originalRecipients.add(v);
        }
    }

    public ArrayOfRecipientTrackingEventType getRecipientTrackingEvents() {
        return recipientTrackingEvents;
    }

    public void setRecipientTrackingEvents(ArrayOfRecipientTrackingEventType value) {
        this.recipientTrackingEvents = value;
    }

    /**
     * Applies the same conversion to tracking events: each element is appended in order to a new
     * wrapper, and null clears the field so the element is left out.
     */
    public void setRecipientTrackingEvents(RecipientTrackingEventType[] value) {
        if (value == null) {
            this.recipientTrackingEvents = null;
            return;
        }
        this.recipientTrackingEvents = new ArrayOfRecipientTrackingEventType();
        for (RecipientTrackingEventType v : value) {
            this.recipientTrackingEvents.add(v);
        }
    }
}
