/*
 * Lists the schema's version tokens and maps each constant to its literal text, including the
 * forms that contain an underscore.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExchangeVersionType")
@XmlEnum
public enum ExchangeVersionType {
    @XmlEnumValue("Exchange2007")
    EXCHANGE_2007("Exchange2007"),
    /**
     * Constant names differ from their tokens by extra underscores, so the text to send comes from
     * value(), never from name().
     */
    @XmlEnumValue("Exchange2007_SP1")
    EXCHANGE_2007_SP_1("Exchange2007_SP1"),
    @XmlEnumValue("Exchange2010")
    EXCHANGE_2010("Exchange2010"),
    @XmlEnumValue("Exchange2010_SP1")
    EXCHANGE_2010_SP_1("Exchange2010_SP1"),
    @XmlEnumValue("Exchange2010_SP2")
    EXCHANGE_2010_SP_2("Exchange2010_SP2"),
    @XmlEnumValue("Exchange2013")
    EXCHANGE_2013("Exchange2013");

    private final String value;

    ExchangeVersionType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact match only; a token not listed here throws IllegalArgumentException rather than
     * falling back to any nearby constant.
     */
    public static ExchangeVersionType fromValue(String v) {
        for (ExchangeVersionType c : ExchangeVersionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
