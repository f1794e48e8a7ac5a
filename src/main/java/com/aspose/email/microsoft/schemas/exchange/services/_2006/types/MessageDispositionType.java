/*
 * Enumerates the three choices of saving a message, sending it, or sending it with a saved copy;
 * each constant holds the exact XML text that JAXB and fromValue use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageDispositionType")
@XmlEnum
public enum MessageDispositionType {
    @XmlEnumValue("SaveOnly")
    SAVE_ONLY("SaveOnly"),
    @XmlEnumValue("SendOnly")
    SEND_ONLY("SendOnly"),
    @XmlEnumValue("SendAndSaveCopy")
    SEND_AND_SAVE_COPY("SendAndSaveCopy");

    private final String value;

    MessageDispositionType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive scan: "SendAndSaveCopy" returns SEND_AND_SAVE_COPY, and any other text or
     * null throws IllegalArgumentException.
     */
    public static MessageDispositionType fromValue(String v) {
        for (MessageDispositionType c : MessageDispositionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
