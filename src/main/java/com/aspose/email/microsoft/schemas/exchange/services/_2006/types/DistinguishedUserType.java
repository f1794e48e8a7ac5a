/*
 * Two-value enum for the tokens "Default" and "Anonymous", bound to XML by their literal text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedUserType")
@XmlEnum
public enum DistinguishedUserType {
    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Anonymous")
    ANONYMOUS("Anonymous");

    private final String value;

    DistinguishedUserType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Returns DEFAULT for "Default" and ANONYMOUS for "Anonymous"; any other input, null included,
     * throws IllegalArgumentException.
     */
    public static DistinguishedUserType fromValue(String v) {
        for (DistinguishedUserType c : DistinguishedUserType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
