/*
 * Maps the schema's day tokens to Java constants through JAXB, keeping each constant's exact XML
 * text for value() and for the lookup in fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DayOfWeekType")
@XmlEnum
public enum DayOfWeekType {
    @XmlEnumValue("Sunday")
    SUNDAY("Sunday"),
    @XmlEnumValue("Monday")
    MONDAY("Monday"),
    @XmlEnumValue("Tuesday")
    TUESDAY("Tuesday"),
    @XmlEnumValue("Wednesday")
    WEDNESDAY("Wednesday"),
    @XmlEnumValue("Thursday")
    THURSDAY("Thursday"),
    @XmlEnumValue("Friday")
    FRIDAY("Friday"),
    @XmlEnumValue("Saturday")
    SATURDAY("Saturday"),
    /**
     * These last three tokens are not single weekday names, so code that turns constants into
     * calendar days must handle them separately.
     */
    @XmlEnumValue("Day")
    DAY("Day"),
    @XmlEnumValue("Weekday")
    WEEKDAY("Weekday"),
    @XmlEnumValue("WeekendDay")
    WEEKEND_DAY("WeekendDay");

    private final String value;

    DayOfWeekType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Compares each constant's stored text with equals, so matching is case-sensitive; unknown
     * text or null matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static DayOfWeekType fromValue(String v) {
        for (DayOfWeekType c : DayOfWeekType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
