package com.aspose.email;

/**
 * The request of mail tips: the sender, the recipients and the mail tips wanted (MailTipsType flags).
 */
public class GetMailTipsOptions {
    private MailAddress sendingAs;
    /**
     * Starts as an empty collection, but setRecipients accepts null.
     */
    private MailAddressCollection recipients = new MailAddressCollection();
    /**
     * A bit set of MailTipsType values, 0 until set.
     */
    private int mailTipsRequested;

    public MailAddress getSendingAs() {
        return sendingAs;
    }

    public void setSendingAs(MailAddress value) {
        this.sendingAs = value;
    }

    public MailAddressCollection getRecipients() {
        return recipients;
    }

    public void setRecipients(MailAddressCollection value) {
        this.recipients = value;
    }

    public int getMailTipsRequested() {
        return mailTipsRequested;
    }

    public void setMailTipsRequested(int value) {
        this.mailTipsRequested = value;
    }

}
