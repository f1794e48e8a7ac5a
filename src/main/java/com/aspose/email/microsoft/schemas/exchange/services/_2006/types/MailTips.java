/*
 * Carries the mail tips reported for one recipient: pending tip names, out-of-office data, mailbox
 * and delivery flags, a custom tip, and member and size counts. JAXB binds the fields directly,
 * and every scalar uses a wrapper type so an unset value stays null and its element is omitted.
 * The Boolean readers here return the wrapper itself, so callers must handle null. The Specified
 * setters only ever clear a value, pairing with the plain setters that assign one.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTips")
public class MailTips {
    @XmlElement(name = "RecipientAddress")
    protected EmailAddressType recipientAddress;

    @XmlElement(name = "PendingMailTips")
    @XmlList
    protected List<String> pendingMailTips;

    @XmlElement(name = "OutOfOffice")
    protected OutOfOfficeMailTip outOfOffice;

    @XmlElement(name = "MailboxFull")
    protected Boolean mailboxFull;

    @XmlElement(name = "CustomMailTip")
    protected String customMailTip;

    @XmlElement(name = "TotalMemberCount")
    protected Integer totalMemberCount;

    @XmlElement(name = "ExternalMemberCount")
    protected Integer externalMemberCount;

    @XmlElement(name = "MaxMessageSize")
    protected Integer maxMessageSize;

    @XmlElement(name = "DeliveryRestricted")
    protected Boolean deliveryRestricted;

    @XmlElement(name = "IsModerated")
    protected Boolean isModerated;

    @XmlElement(name = "InvalidRecipient")
    protected Boolean invalidRecipient;

    public EmailAddressType getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(EmailAddressType value) {
        this.recipientAddress = value;
    }

    /**
     * Creates the list lazily and returns the field itself, so entries the caller adds are
     * serialized.
     */
    public List<String> getPendingMailTips() {
        if (pendingMailTips == null) {
            pendingMailTips = new ArrayList<String>();
        }
        return pendingMailTips;
    }

    /**
     * Copies the array into a new list; null clears the field so the element is left out.
     */
    public void setPendingMailTips(String[] value) {
        this.pendingMailTips = value == null ? null : new ArrayList<String>(java.util.Arrays.asList(value));
    }

    public OutOfOfficeMailTip getOutOfOffice() {
        return outOfOffice;
    }

    public void setOutOfOffice(OutOfOfficeMailTip value) {
        this.outOfOffice = value;
    }

    /**
     * Returns the raw Boolean, which is null when MailboxFull was absent; unboxing it without a
     * check throws NullPointerException.
     */
    public Boolean isMailboxFull() {
        return mailboxFull;
    }

    public void setMailboxFull(boolean value) {
        this.mailboxFull = value;
    }

    /**
     * False clears the value and true does nothing, so setMailboxFull must be called to give it a
     * value.
     */
    public void setMailboxFullSpecified(boolean value) {
        if (!value) {
            this.mailboxFull = null;
        }
    }

    public String getCustomMailTip() {
        return customMailTip;
    }

    public void setCustomMailTip(String value) {
        this.customMailTip = value;
    }

    public Integer getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(int value) {
        this.totalMemberCount = value;
    }

    public Integer getExternalMemberCount() {
        return externalMemberCount;
    }

    public void setExternalMemberCount(int value) {
        this.externalMemberCount = value;
    }

    public Integer getMaxMessageSize() {
        return maxMessageSize;
    }

    public void setMaxMessageSize(int value) {
        this.maxMessageSize = value;
    }

    public Boolean isDeliveryRestricted() {
        return deliveryRestricted;
    }

    public void setDeliveryRestricted(boolean value) {
        this.deliveryRestricted = value;
    }

    /**
     * Same rule as setMailboxFullSpecified: only false has an effect.
     */
    public void setDeliveryRestrictedSpecified(boolean value) {
        if (!value) {
            this.deliveryRestricted = null;
        }
    }

    public Boolean isIsModerated() {
        return isModerated;
    }

    public void setModerated(boolean value) {
        this.isModerated = value;
    }

    public Boolean isInvalidRecipient() {
        return invalidRecipient;
    }

    public void setInvalidRecipient(boolean value) {
        this.invalidRecipient = value;
    }

    /**
     * Only false changes state, resetting InvalidRecipient to null.
     */
    public void setInvalidRecipientSpecified(boolean value) {
        if (!value) {
            this.invalidRecipient = null;
        }
    }
}
