/*
 * Holds the mail tips reported for one recipient as plain mutable fields set one by one. Four
 * boolean tips each have a separate Specified flag that records whether the server sent that tip.
 * The setters never touch each other, so code that fills this object must set a tip and its
 * Specified flag together.
 */
package com.aspose.email;

/**
 * The mail tips of a recipient. A flag whose *Specified value is false was not returned by the server.
 */
public class MailTips {
    private MailAddress recipientAddress;
    /**
     * The counts and sizes below have no Specified partner, so a value that was never set reads as
     * 0.
     */
    private int pendingMailTips;
    private OutOfOfficeMailTip outOfOffice;
    /**
     * Read this together with mailboxFullSpecified; the false default alone cannot show whether
     * the server reported anything.
     */
    private boolean mailboxFull;
    private boolean mailboxFullSpecified;
    private String customMailTip;
    private int totalMemberCount;
    private int externalMemberCount;
    private int maxMessageSize;
    private boolean deliveryRestricted;
    private boolean deliveryRestrictedSpecified;
    private boolean moderated;
    private boolean moderatedSpecified;
    private boolean invalidRecipient;
    private boolean invalidRecipientSpecified;

    public MailAddress getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(MailAddress value) {
        this.recipientAddress = value;
    }

    public int getPendingMailTips() {
        return pendingMailTips;
    }

    public void setPendingMailTips(int value) {
        this.pendingMailTips = value;
    }

    public OutOfOfficeMailTip getOutOfOffice() {
        return outOfOffice;
    }

    public void setOutOfOffice(OutOfOfficeMailTip value) {
        this.outOfOffice = value;
    }

    public boolean isMailboxFull() {
        return mailboxFull;
    }

    public void setMailboxFull(boolean value) {
        this.mailboxFull = value;
    }

    /**
     * Check this before trusting isMailboxFull, because that getter returns false both when the
     * mailbox is not full and when the tip was never set.
     */
    public boolean isMailboxFullSpecified() {
        return mailboxFullSpecified;
    }

    public void setMailboxFullSpecified(boolean value) {
        this.mailboxFullSpecified = value;
    }

    public String getCustomMailTip() {
        return customMailTip;
    }

    public void setCustomMailTip(String value) {
        this.customMailTip = value;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(int value) {
        this.totalMemberCount = value;
    }

    public int getExternalMemberCount() {
        return externalMemberCount;
    }

    public void setExternalMemberCount(int value) {
        this.externalMemberCount = value;
    }

    public int getMaxMessageSize() {
        return maxMessageSize;
    }

    public void setMaxMessageSize(int value) {
        this.maxMessageSize = value;
    }

    public boolean isDeliveryRestricted() {
        return deliveryRestricted;
    }

    public void setDeliveryRestricted(boolean value) {
        this.deliveryRestricted = value;
    }

    /**
     * Same pairing as the mailbox flag: while this is false, isDeliveryRestricted returns only the
     * false default.
     */
    public boolean isDeliveryRestrictedSpecified() {
        return deliveryRestrictedSpecified;
    }

    public void setDeliveryRestrictedSpecified(boolean value) {
        this.deliveryRestrictedSpecified = value;
    }

    public boolean isModerated() {
        return moderated;
    }

    public void setModerated(boolean value) {
        this.moderated = value;
    }

    /**
     * While this is false, isModerated carries no server value.
     */
    public boolean isModeratedSpecified() {
        return moderatedSpecified;
    }

    public void setModeratedSpecified(boolean value) {
        this.moderatedSpecified = value;
    }

    public boolean isInvalidRecipient() {
        return invalidRecipient;
    }

    public void setInvalidRecipient(boolean value) {
        this.invalidRecipient = value;
    }

    /**
     * Only when this is true does isInvalidRecipient reflect the server's answer rather than the
     * false default.
     */
    public boolean isInvalidRecipientSpecified() {
        return invalidRecipientSpecified;
    }

    public void setInvalidRecipientSpecified(boolean value) {
        this.invalidRecipientSpecified = value;
    }

}
