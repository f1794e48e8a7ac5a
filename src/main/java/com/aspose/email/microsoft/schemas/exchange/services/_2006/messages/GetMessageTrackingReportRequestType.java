/*
 * Request for a message tracking report: scope, report template, recipient filter, report id, a
 * queue-events flag and a diagnostics level, each set through a setter and written by JAXB from
 * its field. Scope and diagnostics level are plain strings that the class does not validate.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportRequestType")
public class GetMessageTrackingReportRequestType extends BaseRequestType {
    @XmlElement(name = "Scope")
    protected String scope;

    @XmlElement(name = "ReportTemplate")
    protected MessageTrackingReportTemplateType reportTemplate;

    @XmlElement(name = "RecipientFilter")
    protected EmailAddressType recipientFilter;

    @XmlElement(name = "MessageTrackingReportId")
    protected String messageTrackingReportId;

    /**
     * Boxed so that an unset flag stays null and its element is left out when marshalled.
     */
    @XmlElement(name = "ReturnQueueEvents")
    protected Boolean returnQueueEvents;

    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public MessageTrackingReportTemplateType getReportTemplate() {
        return reportTemplate;
    }

    public void setReportTemplate(MessageTrackingReportTemplateType value) {
        this.reportTemplate = value;
    }

    public EmailAddressType getRecipientFilter() {
        return recipientFilter;
    }

    public void setRecipientFilter(EmailAddressType value) {
        this.recipientFilter = value;
    }

    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    /**
     * Maps an unset flag to false: null returns false, a stored TRUE returns true and FALSE
     * returns false, so through this getter callers cannot tell unset from false.
     */
    public boolean getReturnQueueEvents() {
        return returnQueueEvents != null && returnQueueEvents;
    }

    /**
     * Autoboxes the primitive, so after this call the field is non-null and the element is
     * written.
     */
    public void setReturnQueueEvents(boolean value) {
        this.returnQueueEvents = value;
    }

    public String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    public void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }
}
