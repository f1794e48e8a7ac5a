/*
 * Enumeration of the three send options for creating or deleting calendar items, each tied to its
 * XML string; value() gives that string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemCreateOrDeleteOperationType")
@XmlEnum
public enum CalendarItemCreateOrDeleteOperationType {
    @XmlEnumValue("SendToNone")
    SEND_TO_NONE("SendToNone"),
    @XmlEnumValue("SendOnlyToAll")
    SEND_ONLY_TO_ALL("SendOnlyToAll"),
    @XmlEnumValue("SendToAllAndSaveCopy")
    SEND_TO_ALL_AND_SAVE_COPY("SendToAllAndSaveCopy");

    private final String value;

    CalendarItemCreateOrDeleteOperationType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Looks the constant up by exact string; for example "SendOnlyToAll" returns SEND_ONLY_TO_ALL,
     * while any other text or null throws IllegalArgumentException carrying the input.
     */
    public static CalendarItemCreateOrDeleteOperationType fromValue(String v) {
        for (CalendarItemCreateOrDeleteOperationType c : CalendarItemCreateOrDeleteOperationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
