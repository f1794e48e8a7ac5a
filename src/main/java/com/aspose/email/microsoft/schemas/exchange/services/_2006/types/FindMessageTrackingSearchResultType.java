/*
 * Holds one hit of a message-tracking search: subject, sender and purported sender, recipients,
 * submission time, a report id and the previous hop server. JAXB fills the fields from matching
 * child elements. The accessors read and write the fields directly, with no checks or defaults, so
 * any element left out of the XML reads as null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingSearchResultType")
public class FindMessageTrackingSearchResultType {
    @XmlElement(name = "Subject")
    protected String subject;

    @XmlElement(name = "Sender")
    protected EmailAddressType sender;

    @XmlElement(name = "PurportedSender")
    protected EmailAddressType purportedSender;

    @XmlElement(name = "Recipients")
    protected ArrayOfRecipientsType recipients;

    /**
     * Stored as XMLGregorianCalendar, which keeps the xs:dateTime fields and any time-zone offset
     * instead of converting them to a Date.
     */
    @XmlElement(name = "SubmittedTime")
    protected XMLGregorianCalendar submittedTime;

    @XmlElement(name = "MessageTrackingReportId")
    protected String messageTrackingReportId;

    @XmlElement(name = "PreviousHopServer")
    protected String previousHopServer;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public EmailAddressType getSender() {
        return sender;
    }

    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    public ArrayOfRecipientsType getRecipients() {
        return recipients;
    }

    public void setRecipients(ArrayOfRecipientsType value) {
        this.recipients = value;
    }

    /**
     * Builds a new recipients wrapper from the array in order. A null array sets the field to
     * null, and an empty array gives an empty wrapper. Any wrapper set earlier is replaced, not
     * merged.
     */
    public void setRecipients(EmailAddressType[] value) {
        if (value == null) {
            this.recipients = null;
            return;
        }
        this.recipients = new ArrayOfRecipientsType();
        for (EmailAddressType v : value) {
            this.recipients.add(v);
        }
    }

    public XMLGregorianCalendar getSubmittedTime() {
        return submittedTime;
    }

    public void setSubmittedTime(XMLGregorianCalendar value) {
        this.submittedTime = value;
    }

    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    public String getPreviousHopServer() {
        return previousHopServer;
    }

    public void setPreviousHopServer(String value) {
        this.previousHopServer = value;
    }
}
