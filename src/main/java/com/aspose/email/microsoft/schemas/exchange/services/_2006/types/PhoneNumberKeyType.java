/*
 * Enumerates the nineteen phone number kinds allowed as the Key attribute of a phone number
 * dictionary entry. Each constant stores its XML string, which value returns and fromValue maps
 * back.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneNumberKeyType")
@XmlEnum
public enum PhoneNumberKeyType {
    @XmlEnumValue("AssistantPhone")
    ASSISTANT_PHONE("AssistantPhone"),
    @XmlEnumValue("BusinessFax")
    BUSINESS_FAX("BusinessFax"),
    @XmlEnumValue("BusinessPhone")
    BUSINESS_PHONE("BusinessPhone"),
    /**
     * The XML string keeps the digit attached, as in BusinessPhone2, while the constant name
     * splits it with an underscore; value() returns the XML string, not name().
     */
    @XmlEnumValue("BusinessPhone2")
    BUSINESS_PHONE_2("BusinessPhone2"),
    @XmlEnumValue("Callback")
    CALLBACK("Callback"),
    @XmlEnumValue("CarPhone")
    CAR_PHONE("CarPhone"),
    @XmlEnumValue("CompanyMainPhone")
    COMPANY_MAIN_PHONE("CompanyMainPhone"),
    @XmlEnumValue("HomeFax")
    HOME_FAX("HomeFax"),
    @XmlEnumValue("HomePhone")
    HOME_PHONE("HomePhone"),
    @XmlEnumValue("HomePhone2")
    HOME_PHONE_2("HomePhone2"),
    @XmlEnumValue("Isdn")
    ISDN("Isdn"),
    @XmlEnumValue("MobilePhone")
    MOBILE_PHONE("MobilePhone"),
    @XmlEnumValue("OtherFax")
    OTHER_FAX("OtherFax"),
    @XmlEnumValue("OtherTelephone")
    OTHER_TELEPHONE("OtherTelephone"),
    @XmlEnumValue("Pager")
    PAGER("Pager"),
    @XmlEnumValue("PrimaryPhone")
    PRIMARY_PHONE("PrimaryPhone"),
    @XmlEnumValue("RadioPhone")
    RADIO_PHONE("RadioPhone"),
    @XmlEnumValue("Telex")
    TELEX("Telex"),
    @XmlEnumValue("TtyTddPhone")
    TTY_TDD_PHONE("TtyTddPhone");

    private final String value;

    PhoneNumberKeyType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches on the XML string, so fromValue("HomePhone2") returns HOME_PHONE_2, but
     * fromValue("HOME_PHONE_2") throws IllegalArgumentException. A null or unknown input also
     * throws, with the input as the message.
     */
    public static PhoneNumberKeyType fromValue(String v) {
        for (PhoneNumberKeyType c : PhoneNumberKeyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
