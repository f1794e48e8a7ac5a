/*
 * The three importance levels, each mapped to its XML token for JAXB and for value() and
 * fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ImportanceChoicesType")
@XmlEnum
public enum ImportanceChoicesType {
    @XmlEnumValue("Low")
    LOW("Low"),
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("High")
    HIGH("High");

    private final String value;

    ImportanceChoicesType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive match: "High" gives HIGH, while "HIGH" or null throws
     * IllegalArgumentException with v as its message.
     */
    public static ImportanceChoicesType fromValue(String v) {
        for (ImportanceChoicesType c : ImportanceChoicesType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
