/*
 * Enumeration of three conflict-resolution choices, from NeverOverwrite to AlwaysOverwrite, each
 * tied to the exact string written to XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConflictResolutionType")
@XmlEnum
public enum ConflictResolutionType {
    @XmlEnumValue("NeverOverwrite")
    NEVER_OVERWRITE("NeverOverwrite"),
    @XmlEnumValue("AutoResolve")
    AUTO_RESOLVE("AutoResolve"),
    @XmlEnumValue("AlwaysOverwrite")
    ALWAYS_OVERWRITE("AlwaysOverwrite");

    private final String value;

    ConflictResolutionType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact-string lookup; "AutoResolve" returns AUTO_RESOLVE, while anything else, including
     * null, throws IllegalArgumentException.
     */
    public static ConflictResolutionType fromValue(String v) {
        for (ConflictResolutionType c : ConflictResolutionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
