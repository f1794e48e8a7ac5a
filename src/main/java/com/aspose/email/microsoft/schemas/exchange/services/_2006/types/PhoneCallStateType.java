/*
 * Maps the eight phone call state strings of the schema to Java constants. JAXB uses the
 * XmlEnumValue strings when reading and writing, and value and fromValue give code the same
 * mapping.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneCallStateType")
@XmlEnum
public enum PhoneCallStateType {
    @XmlEnumValue("Idle")
    IDLE("Idle"),
    @XmlEnumValue("Connecting")
    CONNECTING("Connecting"),
    @XmlEnumValue("Alerted")
    ALERTED("Alerted"),
    @XmlEnumValue("Connected")
    CONNECTED("Connected"),
    @XmlEnumValue("Disconnected")
    DISCONNECTED("Disconnected"),
    @XmlEnumValue("Incoming")
    INCOMING("Incoming"),
    @XmlEnumValue("Transferring")
    TRANSFERRING("Transferring"),
    @XmlEnumValue("Forwarding")
    FORWARDING("Forwarding");

    private final String value;

    PhoneCallStateType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans values() in declaration order and compares with case-sensitive equals, so "connected"
     * does not match CONNECTED. Any string that matches nothing, including null, throws
     * IllegalArgumentException with that string as its message.
     */
    public static PhoneCallStateType fromValue(String v) {
        for (PhoneCallStateType c : PhoneCallStateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
