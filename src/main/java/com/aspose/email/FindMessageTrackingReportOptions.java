/*
 * Carries the options of a message tracking report search as plain properties. The string and
 * address fields start as null, and both time bounds start as DateTime.MinValue. Every setter
 * stores its value as given with no check, so a null address or an end before the start is kept
 * unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The search of a message tracking (EWS FindMessageTrackingReport): the scope, domain, sender, recipient, subject, message id and time range.
 */
public class FindMessageTrackingReportOptions {
    private String scope;
    private String domain;
    private MailAddress sender;
    private MailAddress recipient;
    private MailAddress federatedDeliveryMailbox;
    private String subject;
    private String messageId;
    private String diagnosticsLevel;
    /**
     * Both bounds default to DateTime.MinValue rather than null, so reading them before any setter
     * returns that value.
     */
    private DateTime startDateTime = DateTime.MinValue;
    private DateTime endDateTime = DateTime.MinValue;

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

    public MailAddress getSender() {
        return sender;
    }

    public void setSender(MailAddress value) {
        this.sender = value;
    }

    public MailAddress getRecipient() {
        return recipient;
    }

    public void setRecipient(MailAddress value) {
        this.recipient = value;
    }

    public MailAddress getFederatedDeliveryMailbox() {
        return federatedDeliveryMailbox;
    }

    public void setFederatedDeliveryMailbox(MailAddress value) {
        this.federatedDeliveryMailbox = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String value) {
        this.messageId = value;
    }

    public String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    public void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime value) {
        this.startDateTime = value;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(DateTime value) {
        this.endDateTime = value;
    }

    /**
     * Package-level reads of the time range. They return the same fields as the public getters, so
     * a setter call shows up in both.
     */
    DateTime getStartDateTimeInternal() {
        return startDateTime;
    }

    DateTime getEndDateTimeInternal() {
        return endDateTime;
    }

}
