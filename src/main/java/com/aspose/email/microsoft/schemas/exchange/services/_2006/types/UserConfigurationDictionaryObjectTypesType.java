/*
 * Lists the kinds a dictionary object can hold and maps each constant to its exact XML text
 * through @XmlEnumValue. value() gives that text back, and fromValue turns text into a constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UserConfigurationDictionaryObjectTypesType")
@XmlEnum
public enum UserConfigurationDictionaryObjectTypesType {
    @XmlEnumValue("DateTime")
    DATE_TIME("DateTime"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Byte")
    BYTE("Byte"),
    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("Integer32")
    INTEGER_32("Integer32"),
    @XmlEnumValue("UnsignedInteger32")
    UNSIGNED_INTEGER_32("UnsignedInteger32"),
    @XmlEnumValue("Integer64")
    INTEGER_64("Integer64"),
    @XmlEnumValue("UnsignedInteger64")
    UNSIGNED_INTEGER_64("UnsignedInteger64"),
    @XmlEnumValue("StringArray")
    STRING_ARRAY("StringArray"),
    @XmlEnumValue("ByteArray")
    BYTE_ARRAY("ByteArray");

    private final String value;

    UserConfigurationDictionaryObjectTypesType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    public static UserConfigurationDictionaryObjectTypesType fromValue(String v) {
        // Linear, case-sensitive scan: "String" gives STRING, but "string" or null match nothing
        // and end in IllegalArgumentException.
        for (UserConfigurationDictionaryObjectTypesType c : UserConfigurationDictionaryObjectTypesType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
