/*
 * Holds the result of tracking one message as plain fields with getters and setters. Nothing is
 * checked or copied: each setter stores the given reference and each getter hands back that same
 * object.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The tracking report of a message: sender, subject, submit time, original recipients and the delivery events.
 */
public class MessageTrackingReport {
    /**
     * Every field stays null until its setter is called.
     */
    private MailAddress sender;
    private String subject;
    private DateTime submitTime;
    private MailAddressCollection originalRecipients;
    /**
     * The array is stored and returned as is, so a caller that changes its elements changes the
     * report's events too.
     */
    private RecipientTrackingEvent[] recipientTrackingEvents;

    public MailAddress getSender() {
        return sender;
    }

    public void setSender(MailAddress value) {
        this.sender = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public DateTime getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(DateTime value) {
        this.submitTime = value;
    }

    public MailAddressCollection getOriginalRecipients() {
        return originalRecipients;
    }

    public void setOriginalRecipients(MailAddressCollection value) {
        this.originalRecipients = value;
    }

    public RecipientTrackingEvent[] getRecipientTrackingEvents() {
        return recipientTrackingEvents;
    }

    public void setRecipientTrackingEvents(RecipientTrackingEvent[] value) {
        this.recipientTrackingEvents = value;
    }

}
