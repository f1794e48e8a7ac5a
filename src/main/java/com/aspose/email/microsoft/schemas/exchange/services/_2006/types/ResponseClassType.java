/*
 * Maps the three response classes (Success, Warning, Error) to constants.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseClassType")
@XmlEnum
public enum ResponseClassType {
    @XmlEnumValue("Success")
    SUCCESS("Success"),
    @XmlEnumValue("Warning")
    WARNING("Warning"),
    @XmlEnumValue("Error")
    ERROR("Error");

    private final String value;

    ResponseClassType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Checks the constants in order; an unmatched or null string throws IllegalArgumentException.
     */
    public static ResponseClassType fromValue(String v) {
        for (ResponseClassType c : ResponseClassType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
