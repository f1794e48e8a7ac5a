/*
 * Enumerates the MAPI property value types, mostly in scalar and Array pairs such as Binary and
 * BinaryArray; Boolean, Error and Null have no array form. Each constant stores its exact XML
 * token. JAXB binds by @XmlEnumValue, and fromValue gives the same mapping for raw strings.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MapiPropertyTypeType")
@XmlEnum
public enum MapiPropertyTypeType {
    @XmlEnumValue("ApplicationTime")
    APPLICATION_TIME("ApplicationTime"),
    @XmlEnumValue("ApplicationTimeArray")
    APPLICATION_TIME_ARRAY("ApplicationTimeArray"),
    @XmlEnumValue("Binary")
    BINARY("Binary"),
    @XmlEnumValue("BinaryArray")
    BINARY_ARRAY("BinaryArray"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("CLSID")
    CLSID("CLSID"),
    @XmlEnumValue("CLSIDArray")
    CLSID_ARRAY("CLSIDArray"),
    @XmlEnumValue("Currency")
    CURRENCY("Currency"),
    @XmlEnumValue("CurrencyArray")
    CURRENCY_ARRAY("CurrencyArray"),
    @XmlEnumValue("Double")
    DOUBLE("Double"),
    @XmlEnumValue("DoubleArray")
    DOUBLE_ARRAY("DoubleArray"),
    @XmlEnumValue("Error")
    ERROR("Error"),
    @XmlEnumValue("Float")
    FLOAT("Float"),
    @XmlEnumValue("FloatArray")
    FLOAT_ARRAY("FloatArray"),
    @XmlEnumValue("Integer")
    INTEGER("Integer"),
    @XmlEnumValue("IntegerArray")
    INTEGER_ARRAY("IntegerArray"),
    @XmlEnumValue("Long")
    LONG("Long"),
    @XmlEnumValue("LongArray")
    LONG_ARRAY("LongArray"),
    /**
     * NULL is an ordinary named constant whose XML text is "Null", not a Java null;
     * fromValue(null) does not return it and throws instead.
     */
    @XmlEnumValue("Null")
    NULL("Null"),
    @XmlEnumValue("Object")
    OBJECT("Object"),
    @XmlEnumValue("ObjectArray")
    OBJECT_ARRAY("ObjectArray"),
    @XmlEnumValue("Short")
    SHORT("Short"),
    @XmlEnumValue("ShortArray")
    SHORT_ARRAY("ShortArray"),
    @XmlEnumValue("SystemTime")
    SYSTEM_TIME("SystemTime"),
    @XmlEnumValue("SystemTimeArray")
    SYSTEM_TIME_ARRAY("SystemTimeArray"),
    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("StringArray")
    STRING_ARRAY("StringArray");

    private final String value;

    MapiPropertyTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear, case-sensitive scan of all 27 constants: "CLSIDArray" returns CLSID_ARRAY, while
     * "ClsidArray" throws IllegalArgumentException with that text as the message.
     */
    public static MapiPropertyTypeType fromValue(String v) {
        for (MapiPropertyTypeType c : MapiPropertyTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
