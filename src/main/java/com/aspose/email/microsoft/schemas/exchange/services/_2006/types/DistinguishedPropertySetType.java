/*
 * Enumerates ten property-set tokens and keeps each constant's exact XML spelling, so JAXB and
 * fromValue can convert in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedPropertySetType")
@XmlEnum
public enum DistinguishedPropertySetType {
    /**
     * Declaration order is also values() order, so fromValue tries MEETING first; since every
     * token is distinct, order never changes the result.
     */
    @XmlEnumValue("Meeting")
    MEETING("Meeting"),
    @XmlEnumValue("Appointment")
    APPOINTMENT("Appointment"),
    @XmlEnumValue("Common")
    COMMON("Common"),
    @XmlEnumValue("PublicStrings")
    PUBLIC_STRINGS("PublicStrings"),
    @XmlEnumValue("Address")
    ADDRESS("Address"),
    @XmlEnumValue("InternetHeaders")
    INTERNET_HEADERS("InternetHeaders"),
    @XmlEnumValue("CalendarAssistant")
    CALENDAR_ASSISTANT("CalendarAssistant"),
    @XmlEnumValue("UnifiedMessaging")
    UNIFIED_MESSAGING("UnifiedMessaging"),
    @XmlEnumValue("Task")
    TASK("Task"),
    @XmlEnumValue("Sharing")
    SHARING("Sharing");

    private final String value;

    DistinguishedPropertySetType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact match on the stored text: "PublicStrings" returns PUBLIC_STRINGS, while anything
     * unlisted throws IllegalArgumentException.
     */
    public static DistinguishedPropertySetType fromValue(String v) {
        for (DistinguishedPropertySetType c : DistinguishedPropertySetType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
