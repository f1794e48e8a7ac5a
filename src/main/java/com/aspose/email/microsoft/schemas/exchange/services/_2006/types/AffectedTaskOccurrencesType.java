/*
 * Maps the two XML enumeration strings of AffectedTaskOccurrencesType to Java constants for JAXB;
 * each constant keeps its wire string, so value() and fromValue() convert in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AffectedTaskOccurrencesType")
@XmlEnum
public enum AffectedTaskOccurrencesType {
    @XmlEnumValue("AllOccurrences")
    ALL_OCCURRENCES("AllOccurrences"),
    @XmlEnumValue("SpecifiedOccurrenceOnly")
    SPECIFIED_OCCURRENCE_ONLY("SpecifiedOccurrenceOnly");

    private final String value;

    AffectedTaskOccurrencesType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    public static AffectedTaskOccurrencesType fromValue(String v) {
        for (AffectedTaskOccurrencesType c : AffectedTaskOccurrencesType.values()) {
            // Matching is exact and case-sensitive; a null or unknown input matches nothing, so
            // the loop falls through to the exception, which carries the input as its message.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
