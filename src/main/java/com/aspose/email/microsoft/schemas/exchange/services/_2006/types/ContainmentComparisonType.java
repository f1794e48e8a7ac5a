/*
 * Enumerates how a containment search compares text, from Exact through case-insensitive, loose
 * and combined variants. Each constant carries its XML string: value() yields that string for
 * marshalling and fromValue converts it back. ContainsExpressionType holds one of these as its
 * ContainmentComparison attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentComparisonType")
@XmlEnum
public enum ContainmentComparisonType {
    @XmlEnumValue("Exact")
    EXACT("Exact"),
    @XmlEnumValue("IgnoreCase")
    IGNORE_CASE("IgnoreCase"),
    @XmlEnumValue("IgnoreNonSpacingCharacters")
    IGNORE_NON_SPACING_CHARACTERS("IgnoreNonSpacingCharacters"),
    @XmlEnumValue("Loose")
    LOOSE("Loose"),
    @XmlEnumValue("IgnoreCaseAndNonSpacingCharacters")
    IGNORE_CASE_AND_NON_SPACING_CHARACTERS("IgnoreCaseAndNonSpacingCharacters"),
    @XmlEnumValue("LooseAndIgnoreCase")
    LOOSE_AND_IGNORE_CASE("LooseAndIgnoreCase"),
    @XmlEnumValue("LooseAndIgnoreNonSpace")
    LOOSE_AND_IGNORE_NON_SPACE("LooseAndIgnoreNonSpace"),
    @XmlEnumValue("LooseAndIgnoreCaseAndIgnoreNonSpace")
    LOOSE_AND_IGNORE_CASE_AND_IGNORE_NON_SPACE("LooseAndIgnoreCaseAndIgnoreNonSpace");

    private final String value;

    ContainmentComparisonType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Compares the input, case-sensitively, against all eight constants in declaration order. An
     * unknown or null string throws IllegalArgumentException, with the input as the message.
     */
    public static ContainmentComparisonType fromValue(String v) {
        for (ContainmentComparisonType c : ContainmentComparisonType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
