/*
 * Lists the two read-access settings for items, None and FullDetails, each with its exact XML
 * string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionReadAccessType")
@XmlEnum
public enum PermissionReadAccessType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("FullDetails")
    FULL_DETAILS("FullDetails");

    private final String value;

    PermissionReadAccessType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Returns the constant whose string equals the input exactly. Any other input, null included,
     * throws IllegalArgumentException.
     */
    public static PermissionReadAccessType fromValue(String v) {
        for (PermissionReadAccessType c : PermissionReadAccessType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
