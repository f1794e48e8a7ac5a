/*
 * One tracking event for a message recipient: when it happened, the recipient, delivery status and
 * description, extra event data, the server, an internal id, Bcc and hidden flags, and a path id.
 * Every field except EventData has a getter and setter that pass the value through unchanged.
 * EventData has only a getter, so here it is filled by unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientTrackingEventType")
public class RecipientTrackingEventType {
    /**
     * XMLGregorianCalendar keeps the date-time fields and timezone offset as they appear in the
     * XML, with no conversion to local time.
     */
    @XmlElement(name = "Date")
    protected XMLGregorianCalendar date;

    @XmlElement(name = "Recipient")
    protected EmailAddressType recipient;

    @XmlElement(name = "DeliveryStatus")
    protected String deliveryStatus;

    @XmlElement(name = "EventDescription")
    protected String eventDescription;

    @XmlElement(name = "EventData")
    protected ArrayOfStringsType eventData;

    @XmlElement(name = "Server")
    protected String server;

    /**
     * A boxed Long lets an absent InternalId read as null. setInternalId takes a primitive long,
     * so a set id cannot be cleared back to null through it.
     */
    @XmlElement(name = "InternalId")
    protected Long internalId;

    /**
     * The getters return this Boolean as is, so using the result directly in a condition unboxes
     * it and throws NullPointerException when the element was absent.
     */
    @XmlElement(name = "BccRecipient")
    protected Boolean bccRecipient;

    @XmlElement(name = "HiddenRecipient")
    protected Boolean hiddenRecipient;

    @XmlElement(name = "UniquePathId")
    protected String uniquePathId;

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public EmailAddressType getRecipient() {
        return recipient;
    }

    public void setRecipient(EmailAddressType value) {
        this.recipient = value;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String value) {
        this.deliveryStatus = value;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String value) {
        this.eventDescription = value;
    }

    public ArrayOfStringsType getEventData() {
        return eventData;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

    public Long getInternalId() {
        return internalId;
    }

    public void setInternalId(long value) {
        this.internalId = value;
    }

    // null when the response did not carry the element
    public Boolean isBccRecipient() {
        return bccRecipient;
    }

    public void setBccRecipient(boolean value) {
        this.bccRecipient = value;
    }

    // null when the response did not carry the element
    public Boolean isHiddenRecipient() {
        return hiddenRecipient;
    }

    public void setHiddenRecipient(boolean value) {
        this.hiddenRecipient = value;
    }

    public String getUniquePathId() {
        return uniquePathId;
    }

    public void setUniquePathId(String value) {
        this.uniquePathId = value;
    }
}
