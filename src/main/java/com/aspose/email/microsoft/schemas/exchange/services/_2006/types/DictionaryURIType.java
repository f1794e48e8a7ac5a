/*
 * Enumerates colon-separated property path tokens such as "contacts:PhysicalAddress:City" and
 * converts between each constant and that exact text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DictionaryURIType")
@XmlEnum
public enum DictionaryURIType {
    /**
     * Constant names are the tokens uppercased with colons and word breaks turned into
     * underscores; the stored string, not name(), is what is written to XML.
     */
    @XmlEnumValue("contacts:EmailAddress")
    CONTACTS_EMAIL_ADDRESS("contacts:EmailAddress"),
    @XmlEnumValue("contacts:ImAddress")
    CONTACTS_IM_ADDRESS("contacts:ImAddress"),
    @XmlEnumValue("contacts:PhoneNumber")
    CONTACTS_PHONE_NUMBER("contacts:PhoneNumber"),
    @XmlEnumValue("contacts:PhysicalAddress:City")
    CONTACTS_PHYSICAL_ADDRESS_CITY("contacts:PhysicalAddress:City"),
    @XmlEnumValue("contacts:PhysicalAddress:CountryOrRegion")
    CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION("contacts:PhysicalAddress:CountryOrRegion"),
    @XmlEnumValue("contacts:PhysicalAddress:PostalCode")
    CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE("contacts:PhysicalAddress:PostalCode"),
    @XmlEnumValue("contacts:PhysicalAddress:State")
    CONTACTS_PHYSICAL_ADDRESS_STATE("contacts:PhysicalAddress:State"),
    @XmlEnumValue("contacts:PhysicalAddress:Street")
    CONTACTS_PHYSICAL_ADDRESS_STREET("contacts:PhysicalAddress:Street"),
    @XmlEnumValue("distributionlist:Members:Member")
    DISTRIBUTIONLIST_MEMBERS_MEMBER("distributionlist:Members:Member");

    private final String value;

    DictionaryURIType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches the whole token exactly, so "contacts:PhysicalAddress" alone or a differently cased
     * token throws IllegalArgumentException rather than matching part of an entry.
     */
    public static DictionaryURIType fromValue(String v) {
        for (DictionaryURIType c : DictionaryURIType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
