/*
 * Enumerates the five roles a meeting participant can take, mapping each constant to its exact XML
 * text for JAXB and for the fromValue lookup.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MeetingAttendeeType")
@XmlEnum
public enum MeetingAttendeeType {
    @XmlEnumValue("Organizer")
    ORGANIZER("Organizer"),
    @XmlEnumValue("Required")
    REQUIRED("Required"),
    @XmlEnumValue("Optional")
    OPTIONAL("Optional"),
    @XmlEnumValue("Room")
    ROOM("Room"),
    @XmlEnumValue("Resource")
    RESOURCE("Resource");

    private final String value;

    MeetingAttendeeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive match over values(): "Room" yields ROOM, and "room" or null throws
     * IllegalArgumentException.
     */
    public static MeetingAttendeeType fromValue(String v) {
        for (MeetingAttendeeType c : MeetingAttendeeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
