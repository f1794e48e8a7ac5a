/*
 * Enumerates the three create actions, CreateNew, Update and UpdateOrCreate, each bound to its XML
 * string so that JAXB, value() and fromValue can convert in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CreateActionType")
@XmlEnum
public enum CreateActionType {
    @XmlEnumValue("CreateNew")
    CREATE_NEW("CreateNew"),
    @XmlEnumValue("Update")
    UPDATE("Update"),
    @XmlEnumValue("UpdateOrCreate")
    UPDATE_OR_CREATE("UpdateOrCreate");

    private final String value;

    CreateActionType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Requires an exact, case-sensitive match; any other string, or null, throws
     * IllegalArgumentException.
     */
    public static CreateActionType fromValue(String v) {
        for (CreateActionType c : CreateActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
