/*
 * Three dictionary slot keys, "EmailAddress1" to "EmailAddress3", each stored with its exact XML
 * spelling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmailAddressKeyType")
@XmlEnum
public enum EmailAddressKeyType {
    @XmlEnumValue("EmailAddress1")
    EMAIL_ADDRESS_1("EmailAddress1"),
    @XmlEnumValue("EmailAddress2")
    EMAIL_ADDRESS_2("EmailAddress2"),
    @XmlEnumValue("EmailAddress3")
    EMAIL_ADDRESS_3("EmailAddress3");

    private final String value;

    EmailAddressKeyType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches the full token, so "EmailAddress4" or "emailaddress1" throws
     * IllegalArgumentException; the constant names add underscores that the XML text lacks.
     */
    public static EmailAddressKeyType fromValue(String v) {
        for (EmailAddressKeyType c : EmailAddressKeyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
