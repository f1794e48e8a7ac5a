/*
 * Plain holder of the parameters for one message tracking report request, with a getter and setter
 * per field. Unset strings and the recipient filter are null, and the flag defaults to false.
 */
package com.aspose.email;

/**
 * The request of one message tracking report (EWS GetMessageTrackingReport). The report template is 0 for the summary, 1 for the recipient path.
 */
public class GetMessageTrackingReportOptions {
    private String messageTrackingReportId;
    private String scope;
    /**
     * Defaults to 0, which selects the summary template.
     */
    private int reportTemplate;
    private MailAddress recipientFilter;
    /**
     * False unless set, so queue events are left out by default.
     */
    private boolean returnQueueEvents;
    private String diagnosticsLevel;

    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public int getReportTemplate() {
        return reportTemplate;
    }

    public void setReportTemplate(int value) {
        this.reportTemplate = value;
    }

    public MailAddress getRecipientFilter() {
        return recipientFilter;
    }

    public void setRecipientFilter(MailAddress value) {
        this.recipientFilter = value;
    }

    public boolean isReturnQueueEvents() {
        return returnQueueEvents;
    }

    public void setReturnQueueEvents(boolean value) {
        this.returnQueueEvents = value;
    }

    public String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    public void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }

    /** Whether the report includes the queue events (same as isReturnQueueEvents). */
    public boolean getReturnQueueEvents() {
        // Delegates to isReturnQueueEvents, so both getters always read the same field.
        return isReturnQueueEvents();
    }

}
