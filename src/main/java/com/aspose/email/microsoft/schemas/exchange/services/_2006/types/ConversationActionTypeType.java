/*
 * Enumerates the nine action kinds that ConversationActionType carries in its Action element, each
 * bound to the exact XML string that JAXB writes and reads.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConversationActionTypeType")
@XmlEnum
public enum ConversationActionTypeType {
    @XmlEnumValue("AlwaysCategorize")
    ALWAYS_CATEGORIZE("AlwaysCategorize"),
    @XmlEnumValue("AlwaysDelete")
    ALWAYS_DELETE("AlwaysDelete"),
    @XmlEnumValue("AlwaysMove")
    ALWAYS_MOVE("AlwaysMove"),
    @XmlEnumValue("Delete")
    DELETE("Delete"),
    @XmlEnumValue("Move")
    MOVE("Move"),
    @XmlEnumValue("Copy")
    COPY("Copy"),
    @XmlEnumValue("SetReadState")
    SET_READ_STATE("SetReadState"),
    @XmlEnumValue("SetRetentionPolicy")
    SET_RETENTION_POLICY("SetRetentionPolicy"),
    @XmlEnumValue("Flag")
    FLAG("Flag");

    private final String value;

    ConversationActionTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * The search is linear and case-sensitive: "Move" gives MOVE, while "move", "Move " with a
     * trailing space, or null throws IllegalArgumentException.
     */
    public static ConversationActionTypeType fromValue(String v) {
        for (ConversationActionTypeType c : ConversationActionTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
