/*
 * Lists the formats in which an item or folder id can be expressed, and maps each constant to its
 * XML token for JAXB and for value() and fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdFormatType")
@XmlEnum
public enum IdFormatType {
    @XmlEnumValue("EwsLegacyId")
    EWS_LEGACY_ID("EwsLegacyId"),
    @XmlEnumValue("EwsId")
    EWS_ID("EwsId"),
    @XmlEnumValue("EntryId")
    ENTRY_ID("EntryId"),
    @XmlEnumValue("HexEntryId")
    HEX_ENTRY_ID("HexEntryId"),
    @XmlEnumValue("StoreId")
    STORE_ID("StoreId"),
    @XmlEnumValue("OwaId")
    OWA_ID("OwaId");

    private final String value;

    IdFormatType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match over the six constants: "EwsId" gives EWS_ID, while "ewsid" or
     * null throws IllegalArgumentException.
     */
    public static IdFormatType fromValue(String v) {
        for (IdFormatType c : IdFormatType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
