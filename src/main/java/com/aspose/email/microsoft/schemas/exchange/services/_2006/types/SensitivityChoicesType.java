/*
 * Enumerates four sensitivity levels, each mapped by JAXB to the XML text given as its constructor
 * argument.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SensitivityChoicesType")
@XmlEnum
public enum SensitivityChoicesType {
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("Personal")
    PERSONAL("Personal"),
    @XmlEnumValue("Private")
    PRIVATE("Private"),
    @XmlEnumValue("Confidential")
    CONFIDENTIAL("Confidential");

    /**
     * The XML lexical form that value() returns.
     */
    private final String value;

    SensitivityChoicesType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * A linear, exact, case-sensitive match on the XML text: fromValue("Private") returns PRIVATE,
     * while "private" or null throws IllegalArgumentException.
     */
    public static SensitivityChoicesType fromValue(String v) {
        for (SensitivityChoicesType c : SensitivityChoicesType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
