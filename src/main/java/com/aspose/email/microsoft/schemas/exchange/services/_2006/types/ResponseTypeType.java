/*
 * Maps the six response strings (Unknown, Organizer, Tentative, Accept, Decline,
 * NoResponseReceived) to constants.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseTypeType")
@XmlEnum
public enum ResponseTypeType {
    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    @XmlEnumValue("Organizer")
    ORGANIZER("Organizer"),
    @XmlEnumValue("Tentative")
    TENTATIVE("Tentative"),
    @XmlEnumValue("Accept")
    ACCEPT("Accept"),
    @XmlEnumValue("Decline")
    DECLINE("Decline"),
    @XmlEnumValue("NoResponseReceived")
    NO_RESPONSE_RECEIVED("NoResponseReceived");

    private final String value;

    ResponseTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches the XML string exactly, so fromValue("NoResponseReceived") gives
     * NO_RESPONSE_RECEIVED, while "NO_RESPONSE_RECEIVED" or null throws IllegalArgumentException.
     */
    public static ResponseTypeType fromValue(String v) {
        for (ResponseTypeType c : ResponseTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
