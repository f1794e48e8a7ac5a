/*
 * Names the three IM address slots used as entry keys, and maps each constant to its XML token for
 * JAXB and through value() and fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ImAddressKeyType")
@XmlEnum
public enum ImAddressKeyType {
    @XmlEnumValue("ImAddress1")
    IM_ADDRESS_1("ImAddress1"),
    @XmlEnumValue("ImAddress2")
    IM_ADDRESS_2("ImAddress2"),
    @XmlEnumValue("ImAddress3")
    IM_ADDRESS_3("ImAddress3");

    private final String value;

    ImAddressKeyType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact match only: "ImAddress2" gives IM_ADDRESS_2, and any other text or null throws
     * IllegalArgumentException.
     */
    public static ImAddressKeyType fromValue(String v) {
        for (ImAddressKeyType c : ImAddressKeyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
