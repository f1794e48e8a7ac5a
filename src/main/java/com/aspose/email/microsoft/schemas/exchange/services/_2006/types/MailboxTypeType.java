/*
 * Lists the eight mailbox kinds an address can resolve to, each constant holding the exact XML
 * text that JAXB and fromValue use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MailboxTypeType")
@XmlEnum
public enum MailboxTypeType {
    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    @XmlEnumValue("OneOff")
    ONE_OFF("OneOff"),
    @XmlEnumValue("Mailbox")
    MAILBOX("Mailbox"),
    @XmlEnumValue("PublicDL")
    PUBLIC_DL("PublicDL"),
    @XmlEnumValue("PrivateDL")
    PRIVATE_DL("PrivateDL"),
    @XmlEnumValue("Contact")
    CONTACT("Contact"),
    @XmlEnumValue("PublicFolder")
    PUBLIC_FOLDER("PublicFolder"),
    @XmlEnumValue("GroupMailbox")
    GROUP_MAILBOX("GroupMailbox");

    private final String value;

    MailboxTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans all constants in declaration order with a case-sensitive equals: "PublicDL" returns
     * PUBLIC_DL, while any unmatched text, null included, throws IllegalArgumentException.
     */
    public static MailboxTypeType fromValue(String v) {
        for (MailboxTypeType c : MailboxTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
