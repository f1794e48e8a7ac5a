/*
 * Enumerates the three item traversal modes and maps each constant to its exact XML text, which
 * JAXB uses for binding and fromValue uses for reverse lookup.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ItemQueryTraversalType")
@XmlEnum
public enum ItemQueryTraversalType {
    @XmlEnumValue("Shallow")
    SHALLOW("Shallow"),
    @XmlEnumValue("SoftDeleted")
    SOFT_DELETED("SoftDeleted"),
    @XmlEnumValue("Associated")
    ASSOCIATED("Associated");

    private final String value;

    ItemQueryTraversalType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear, case-sensitive scan of all constants: "SoftDeleted" returns SOFT_DELETED, while
     * "softdeleted" or null throws IllegalArgumentException carrying the input.
     */
    public static ItemQueryTraversalType fromValue(String v) {
        for (ItemQueryTraversalType c : ItemQueryTraversalType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
