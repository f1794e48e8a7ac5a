/*
 * Names the two report templates, Summary and RecipientPath, storing for each constant the exact
 * XML text that JAXB binds to and fromValue looks up.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageTrackingReportTemplateType")
@XmlEnum
public enum MessageTrackingReportTemplateType {
    @XmlEnumValue("Summary")
    SUMMARY("Summary"),
    @XmlEnumValue("RecipientPath")
    RECIPIENT_PATH("RecipientPath");

    private final String value;

    MessageTrackingReportTemplateType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Compares the input to each constant's text with equals, so only "Summary" or "RecipientPath"
     * succeed; other text or null throws IllegalArgumentException.
     */
    public static MessageTrackingReportTemplateType fromValue(String v) {
        for (MessageTrackingReportTemplateType c : MessageTrackingReportTemplateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
