/*
 * Enumerates the five containment modes, FullString through ExactPhrase, each bound to its XML
 * string. ContainsExpressionType holds one of these as its ContainmentMode attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentModeType")
@XmlEnum
public enum ContainmentModeType {
    @XmlEnumValue("FullString")
    FULL_STRING("FullString"),
    @XmlEnumValue("Prefixed")
    PREFIXED("Prefixed"),
    @XmlEnumValue("Substring")
    SUBSTRING("Substring"),
    @XmlEnumValue("PrefixOnWords")
    PREFIX_ON_WORDS("PrefixOnWords"),
    @XmlEnumValue("ExactPhrase")
    EXACT_PHRASE("ExactPhrase");

    private final String value;

    ContainmentModeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * The lookup is case-sensitive, so "substring" or null throws IllegalArgumentException.
     */
    public static ContainmentModeType fromValue(String v) {
        for (ContainmentModeType c : ContainmentModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
