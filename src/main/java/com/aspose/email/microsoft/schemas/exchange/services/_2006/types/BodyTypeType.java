/*
 * Enumeration of the two body formats, each paired with the exact string used in XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BodyTypeType")
@XmlEnum
public enum BodyTypeType {
    @XmlEnumValue("HTML")
    HTML("HTML"),
    @XmlEnumValue("Text")
    TEXT("Text");

    private final String value;

    BodyTypeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Matches by exact, case-sensitive string; for example "Text" gives TEXT, but "text" or null
     * throws IllegalArgumentException.
     */
    public static BodyTypeType fromValue(String v) {
        for (BodyTypeType c : BodyTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
