/*
 * Lists the scope of a permission action (None, Owned or All), with each constant keeping its
 * exact XML string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionActionType")
@XmlEnum
public enum PermissionActionType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Owned")
    OWNED("Owned"),
    @XmlEnumValue("All")
    ALL("All");

    private final String value;

    PermissionActionType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Compares case-sensitively against each constant. Input outside the three values, or null,
     * throws IllegalArgumentException.
     */
    public static PermissionActionType fromValue(String v) {
        for (PermissionActionType c : PermissionActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
