/*
 * Enumerates the causes of a failed connection as a JAXB enum. Each constant is paired with its
 * exact XML string: value() gives that string, and fromValue maps a string back to its constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConnectionFailureCauseType")
@XmlEnum
public enum ConnectionFailureCauseType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("UserBusy")
    USER_BUSY("UserBusy"),
    @XmlEnumValue("NoAnswer")
    NO_ANSWER("NoAnswer"),
    @XmlEnumValue("Unavailable")
    UNAVAILABLE("Unavailable"),
    @XmlEnumValue("Other")
    OTHER("Other");

    /**
     * Holds the XML form, which differs from name(): NO_ANSWER stores "NoAnswer".
     */
    private final String value;

    ConnectionFailureCauseType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans the five constants with a case-sensitive match. "userbusy" or null matches none and
     * throws IllegalArgumentException, which carries the input.
     */
    public static ConnectionFailureCauseType fromValue(String v) {
        for (ConnectionFailureCauseType c : ConnectionFailureCauseType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
