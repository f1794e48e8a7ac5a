/*
 * Holds the five permission-level tokens used by the per-folder fields of DelegatePermissionsType,
 * serialized by JAXB as the literal strings passed to each constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DelegateFolderPermissionLevelType")
@XmlEnum
public enum DelegateFolderPermissionLevelType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer"),
    @XmlEnumValue("Author")
    AUTHOR("Author"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");

    /**
     * The XML text for this constant; value() returns it and fromValue matches against it.
     */
    private final String value;

    DelegateFolderPermissionLevelType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans the five constants in declaration order; any token outside them, null included, throws
     * IllegalArgumentException.
     */
    public static DelegateFolderPermissionLevelType fromValue(String v) {
        for (DelegateFolderPermissionLevelType c : DelegateFolderPermissionLevelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
