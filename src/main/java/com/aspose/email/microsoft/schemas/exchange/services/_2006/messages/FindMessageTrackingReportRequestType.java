/*
 * Request body for a message tracking report search, made of optional child elements: scope and
 * domain strings, sender and recipient addresses, a subject, a start and end time window, a
 * federated delivery mailbox, a diagnostics level and a message id. JAXB maps each field directly,
 * and a field left null is not written. The two Specified methods tell callers whether a time
 * bound was set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportRequestType")
public class FindMessageTrackingReportRequestType extends BaseRequestType {
    @XmlElement(name = "Scope")
    protected String scope;

    @XmlElement(name = "Domain")
    protected String domain;

    @XmlElement(name = "Sender")
    protected EmailAddressType sender;

    @XmlElement(name = "PurportedSender")
    protected EmailAddressType purportedSender;

    @XmlElement(name = "Recipient")
    protected EmailAddressType recipient;

    @XmlElement(name = "Subject")
    protected String subject;

    /**
     * XMLGregorianCalendar is written in XML date-time form, and it carries a zone offset only if
     * one was set on the value.
     */
    @XmlElement(name = "StartDateTime")
    protected XMLGregorianCalendar startDateTime;

    @XmlElement(name = "EndDateTime")
    protected XMLGregorianCalendar endDateTime;

    @XmlElement(name = "FederatedDeliveryMailbox")
    protected EmailAddressType federatedDeliveryMailbox;

    /**
     * A plain string passed through unchecked, so the setter accepts any text, and null omits the
     * element.
     */
    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;

    @XmlElement(name = "ServerHint")
    protected String serverHint;

    @XmlElement(name = "MessageId")
    protected String messageId;

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }

    public EmailAddressType getSender() {
        return sender;
    }

    public void setSender(EmailAddressType value) {
        this.sender = value;
    }

    public EmailAddressType getRecipient() {
        return recipient;
    }

    public void setRecipient(EmailAddressType value) {
        this.recipient = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public XMLGregorianCalendar getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(XMLGregorianCalendar value) {
        this.startDateTime = value;
    }

    /**
     * Derived purely from nullness: it is true once setStartDateTime has stored a non-null value,
     * and false if it was given null or never called.
     */
    public boolean getStartDateTimeSpecified() {
        return startDateTime != null;
    }

    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }

    /**
     * Follows the same rule for the end bound, so a range with only an end time reports true here
     * and false for the start.
     */
    public boolean getEndDateTimeSpecified() {
        return endDateTime != null;
    }

    public EmailAddressType getFederatedDeliveryMailbox() {
        return federatedDeliveryMailbox;
    }

    public void setFederatedDeliveryMailbox(EmailAddressType value) {
        this.federatedDeliveryMailbox = value;
    }

    public String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    public void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String value) {
        this.messageId = value;
    }
}
