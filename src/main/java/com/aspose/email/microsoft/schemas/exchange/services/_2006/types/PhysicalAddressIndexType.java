/*
 * Maps the four address index strings (None, Business, Home, Other) to constants. Unlike
 * PhysicalAddressKeyType, it includes NONE.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressIndexType")
@XmlEnum
public enum PhysicalAddressIndexType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Business")
    BUSINESS("Business"),
    @XmlEnumValue("Home")
    HOME("Home"),
    @XmlEnumValue("Other")
    OTHER("Other");

    private final String value;

    PhysicalAddressIndexType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Uses a case-sensitive linear match on the XML string; null or any other unmatched string
     * throws IllegalArgumentException.
     */
    public static PhysicalAddressIndexType fromValue(String v) {
        for (PhysicalAddressIndexType c : PhysicalAddressIndexType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
