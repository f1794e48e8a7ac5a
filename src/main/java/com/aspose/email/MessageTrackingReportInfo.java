/*
 * Describes one message found by a tracking search. The id, subject, sender, time and previous hop
 * are set one by one, while the recipients collection is created with the object and filled
 * through its getter.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A message found by a message tracking search.
 */
public class MessageTrackingReportInfo {
    /**
     * The fields other than recipients stay null until set.
     */
    private String messageTrackingReportId;
    private String subject;
    private MailAddress sender;
    /**
     * Starts empty and has no setter, so recipients are added to the collection getRecipients
     * returns, and that getter never returns null.
     */
    private MailAddressCollection recipients = new MailAddressCollection();
    private DateTime submittedTime;
    private String previousHopServer;

    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public MailAddress getSender() {
        return sender;
    }

    public void setSender(MailAddress value) {
        this.sender = value;
    }

    public MailAddressCollection getRecipients() {
        return recipients;
    }

    public DateTime getSubmittedTime() {
        return submittedTime;
    }

    public void setSubmittedTime(DateTime value) {
        this.submittedTime = value;
    }

    public String getPreviousHopServer() {
        return previousHopServer;
    }

    public void setPreviousHopServer(String value) {
        this.previousHopServer = value;
    }

}
