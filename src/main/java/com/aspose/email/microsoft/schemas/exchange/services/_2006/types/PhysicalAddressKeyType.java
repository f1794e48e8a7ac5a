/*
 * Maps the three address keys (Home, Business, Other) used as the Key attribute of an address
 * entry to constants.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressKeyType")
@XmlEnum
public enum PhysicalAddressKeyType {
    @XmlEnumValue("Home")
    HOME("Home"),
    @XmlEnumValue("Business")
    BUSINESS("Business"),
    @XmlEnumValue("Other")
    OTHER("Other");

    private final String value;

    PhysicalAddressKeyType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches only the exact XML string, so "home" or "HOME" throws IllegalArgumentException.
     */
    public static PhysicalAddressKeyType fromValue(String v) {
        for (PhysicalAddressKeyType c : PhysicalAddressKeyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
