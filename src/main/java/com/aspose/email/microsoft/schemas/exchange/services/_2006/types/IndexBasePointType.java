/*
 * Says whether a paged view's offset counts from the start or the end of the results, with each
 * constant mapped to its XML token.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IndexBasePointType")
@XmlEnum
public enum IndexBasePointType {
    @XmlEnumValue("Beginning")
    BEGINNING("Beginning"),
    @XmlEnumValue("End")
    END("End");

    private final String value;

    IndexBasePointType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * "End" gives END, and any other text, including null, throws IllegalArgumentException.
     */
    public static IndexBasePointType fromValue(String v) {
        for (IndexBasePointType c : IndexBasePointType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
