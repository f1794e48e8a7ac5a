/*
 * Gives the three ways a folder search can traverse the hierarchy, and maps each constant to its
 * XML token for JAXB and for value() and fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FolderQueryTraversalType")
@XmlEnum
public enum FolderQueryTraversalType {
    @XmlEnumValue("Shallow")
    SHALLOW("Shallow"),
    @XmlEnumValue("Deep")
    DEEP("Deep"),
    @XmlEnumValue("SoftDeleted")
    SOFT_DELETED("SoftDeleted");

    private final String value;

    FolderQueryTraversalType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive exact match: "Deep" gives DEEP, and anything else, including null, throws
     * IllegalArgumentException.
     */
    public static FolderQueryTraversalType fromValue(String v) {
        for (FolderQueryTraversalType c : FolderQueryTraversalType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
