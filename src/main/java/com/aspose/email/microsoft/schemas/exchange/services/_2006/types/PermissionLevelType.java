/*
 * Lists the levels a permission entry can carry, from None and Owner through Reviewer and
 * Contributor to Custom, each with its exact XML string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionLevelType")
@XmlEnum
public enum PermissionLevelType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PublishingEditor")
    PUBLISHING_EDITOR("PublishingEditor"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("PublishingAuthor")
    PUBLISHING_AUTHOR("PublishingAuthor"),
    @XmlEnumValue("Author")
    AUTHOR("Author"),
    /**
     * The XML form keeps a lowercase e, NoneditingAuthor, so fromValue rejects NonEditingAuthor.
     */
    @XmlEnumValue("NoneditingAuthor")
    NONEDITING_AUTHOR("NoneditingAuthor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer"),
    @XmlEnumValue("Contributor")
    CONTRIBUTOR("Contributor"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");

    private final String value;

    PermissionLevelType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Runs a linear, case-sensitive scan over all ten constants. Anything unmatched, null
     * included, throws IllegalArgumentException.
     */
    public static PermissionLevelType fromValue(String v) {
        for (PermissionLevelType c : PermissionLevelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
