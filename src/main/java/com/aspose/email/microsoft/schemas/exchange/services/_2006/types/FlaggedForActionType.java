/*
 * Names the actions a flagged item can ask for, such as call, forward, reply or review, plus ANY,
 * and maps each constant to its XML token in both directions. JAXB uses the @XmlEnumValue strings,
 * and value() and fromValue do the same mapping for code.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlaggedForActionType")
@XmlEnum
public enum FlaggedForActionType {
    @XmlEnumValue("Any")
    ANY("Any"),
    @XmlEnumValue("Call")
    CALL("Call"),
    @XmlEnumValue("DoNotForward")
    DO_NOT_FORWARD("DoNotForward"),
    @XmlEnumValue("FollowUp")
    FOLLOW_UP("FollowUp"),
    @XmlEnumValue("FYI")
    FYI("FYI"),
    @XmlEnumValue("Forward")
    FORWARD("Forward"),
    @XmlEnumValue("NoResponseNecessary")
    NO_RESPONSE_NECESSARY("NoResponseNecessary"),
    @XmlEnumValue("Read")
    READ("Read"),
    @XmlEnumValue("Reply")
    REPLY("Reply"),
    @XmlEnumValue("ReplyToAll")
    REPLY_TO_ALL("ReplyToAll"),
    @XmlEnumValue("Review")
    REVIEW("Review");

    private final String value;

    FlaggedForActionType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear scan over the eleven constants: "FYI" matches FYI, but "Fyi" or null throws
     * IllegalArgumentException with v as its message.
     */
    public static FlaggedForActionType fromValue(String v) {
        for (FlaggedForActionType c : FlaggedForActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
