/*
 * Extends the shared item properties with message addressing and read state: sender and from, To,
 * Cc, Bcc and Reply-To lists, receipt requests, the Internet message ID and the read flag. JAXB
 * binds these fields directly, after the inherited ItemType fields. Each recipient list can be set
 * from a wrapper or converted from a plain array, and read back by index or as a fresh array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType")
public class MessageType extends ItemType {
    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;

    @XmlElement(name = "ToRecipients")
    protected ArrayOfRecipientsType toRecipients;

    @XmlElement(name = "CcRecipients")
    protected ArrayOfRecipientsType ccRecipients;

    @XmlElement(name = "BccRecipients")
    protected ArrayOfRecipientsType bccRecipients;

    /**
     * The receipt flags stay null until their setters run, so neither receipt element is written
     * unless it is set explicitly.
     */
    @XmlElement(name = "IsReadReceiptRequested")
    protected Boolean isReadReceiptRequested;

    @XmlElement(name = "IsDeliveryReceiptRequested")
    protected Boolean isDeliveryReceiptRequested;

    @XmlElement(name = "From")
    protected SingleRecipientType from;

    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;

    @XmlElement(name = "IsRead")
    protected Boolean isRead;

    @XmlElement(name = "ReplyTo")
    protected ArrayOfRecipientsType replyTo;

    public SingleRecipientType getSender() {
        return sender;
    }

    public void setSender(SingleRecipientType value) {
        this.sender = value;
    }

    public ArrayOfRecipientsType getToRecipients() {
        return toRecipients;
    }

    public void setToRecipients(ArrayOfRecipientsType value) {
        this.toRecipients = value;
    }

    /**
     * Builds a new ArrayOfRecipientsType from the array in order. Null clears the To list, and an
     * empty array yields an empty wrapper.
     */
    public void setToRecipients(EmailAddressType[] value) {
        if (value == null) {
            this.toRecipients = null;
            return;
        }
        this.toRecipients = new ArrayOfRecipientsType();
        for (EmailAddressType v : value) {
            this.toRecipients.add(v);
        }
    }

    public ArrayOfRecipientsType getCcRecipients() {
        return ccRecipients;
    }

    public void setCcRecipients(ArrayOfRecipientsType value) {
        this.ccRecipients = value;
    }

    /**
     * Same conversion as setToRecipients, applied to the Cc list.
     */
    public void setCcRecipients(EmailAddressType[] value) {
        if (value == null) {
            this.ccRecipients = null;
            return;
        }
        this.ccRecipients = new ArrayOfRecipientsType();
        for (EmailAddressType v : value) {
            this.ccRecipients.add(v);
        }
    }

    public ArrayOfRecipientsType getBccRecipients() {
        return bccRecipients;
    }

    public void setBccRecipients(ArrayOfRecipientsType value) {
        this.bccRecipients = value;
    }

    /**
     * Same conversion, applied to the Bcc list; each call creates its own wrapper, so no wrapper
     * is shared between lists.
     */
    public void setBccRecipients(EmailAddressType[] value) {
        if (value == null) {
            this.bccRecipients = null;
            return;
        }
        this.bccRecipients = new ArrayOfRecipientsType();
        for (EmailAddressType v : value) {
            this.bccRecipients.add(v);
        }
    }

    public void setIsReadReceiptRequested(boolean value) {
        this.isReadReceiptRequested = value;
    }

    public void setIsDeliveryReceiptRequested(boolean value) {
        this.isDeliveryReceiptRequested = value;
    }

    public SingleRecipientType getFrom() {
        return from;
    }

    public void setFrom(SingleRecipientType value) {
        this.from = value;
    }

    public String getInternetMessageId() {
        return internetMessageId;
    }

    /**
     * isIsRead and isRead read one field, treating an absent IsRead element as false.
     */
    public boolean isIsRead() {
        return isRead != null && isRead;
    }

    public void setIsRead(boolean value) {
        this.isRead = value;
    }

    public boolean isRead() {
        return isRead != null && isRead;
    }

    /**
     * Alias of setIsRead; both write the same Boolean field.
     */
    public void setRead(boolean value) {
        this.isRead = value;
    }

    public ArrayOfRecipientsType getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(ArrayOfRecipientsType value) {
        this.replyTo = value;
    }

    /**
     * Converts the array into a new Reply-To wrapper in order; null clears it.
     */
    public void setReplyTo(EmailAddressType[] value) {
        if (value == null) {
            this.replyTo = null;
            return;
        }
        this.replyTo = new ArrayOfRecipientsType();
        for (EmailAddressType v : value) {
            this.replyTo.add(v);
        }
    }

    /**
     * Delegates to the wrapper's get with no null check, so the To list must already be set or
     * unmarshalled; the wrapper decides how the index range is checked.
     */
    public EmailAddressType getToRecipients(int index) {

        return toRecipients.get(index);

    }



    /**
     * Same precondition as the To variant, applied to the Cc list.
     */
    public EmailAddressType getCcRecipients(int index) {

        return ccRecipients.get(index);

    }



    /**
     * Same precondition as the To variant, applied to the Bcc list.
     */
    public EmailAddressType getBccRecipients(int index) {

        return bccRecipients.get(index);

    }



    /**
     * Returns a new array copied from the wrapper's mailbox list, or an empty array when there is
     * no To list, so callers never get null.
     */
    public EmailAddressType[] getToRecipientsArray() {

        return toRecipients == null ? new EmailAddressType[0] : toRecipients.getMailbox().toArray(new EmailAddressType[0]);

    }



    /**
     * Same copy-or-empty behaviour for the Cc list.
     */
    public EmailAddressType[] getCcRecipientsArray() {

        return ccRecipients == null ? new EmailAddressType[0] : ccRecipients.getMailbox().toArray(new EmailAddressType[0]);

    }



    /**
     * Same copy-or-empty behaviour for the Bcc list.
     */
    public EmailAddressType[] getBccRecipientsArray() {

        return bccRecipients == null ? new EmailAddressType[0] : bccRecipients.getMailbox().toArray(new EmailAddressType[0]);

    }
}
