/*
 * Maps each XML schema token for how a contact's file-as name is composed to a Java constant, and
 * back again. JAXB uses the @XmlEnumValue strings when reading and writing, while value() and
 * fromValue give code the same mapping by hand. Each constant stores the exact token it was built
 * with, so the constant and its wire string must be changed together.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FileAsMappingType")
@XmlEnum
public enum FileAsMappingType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("LastCommaFirst")
    LAST_COMMA_FIRST("LastCommaFirst"),
    @XmlEnumValue("FirstSpaceLast")
    FIRST_SPACE_LAST("FirstSpaceLast"),
    @XmlEnumValue("Company")
    COMPANY("Company"),
    @XmlEnumValue("LastCommaFirstCompany")
    LAST_COMMA_FIRST_COMPANY("LastCommaFirstCompany"),
    @XmlEnumValue("CompanyLastFirst")
    COMPANY_LAST_FIRST("CompanyLastFirst"),
    @XmlEnumValue("LastFirst")
    LAST_FIRST("LastFirst"),
    @XmlEnumValue("LastFirstCompany")
    LAST_FIRST_COMPANY("LastFirstCompany"),
    @XmlEnumValue("CompanyLastCommaFirst")
    COMPANY_LAST_COMMA_FIRST("CompanyLastCommaFirst"),
    @XmlEnumValue("LastFirstSuffix")
    LAST_FIRST_SUFFIX("LastFirstSuffix"),
    @XmlEnumValue("LastSpaceFirstCompany")
    LAST_SPACE_FIRST_COMPANY("LastSpaceFirstCompany"),
    @XmlEnumValue("CompanyLastSpaceFirst")
    COMPANY_LAST_SPACE_FIRST("CompanyLastSpaceFirst"),
    @XmlEnumValue("LastSpaceFirst")
    LAST_SPACE_FIRST("LastSpaceFirst"),
    @XmlEnumValue("DisplayName")
    DISPLAY_NAME("DisplayName"),
    @XmlEnumValue("FirstName")
    FIRST_NAME("FirstName"),
    @XmlEnumValue("LastFirstMiddleSuffix")
    LAST_FIRST_MIDDLE_SUFFIX("LastFirstMiddleSuffix"),
    @XmlEnumValue("LastName")
    LAST_NAME("LastName"),
    @XmlEnumValue("Empty")
    EMPTY("Empty");

    /**
     * Wire token for the constant, set once in the constructor and compared case-sensitively by
     * fromValue.
     */
    private final String value;

    FileAsMappingType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose token equals v
     * exactly, so "LastFirst" gives LAST_FIRST, but "lastfirst" or null throws
     * IllegalArgumentException with v as its message.
     */
    public static FileAsMappingType fromValue(String v) {
        for (FileAsMappingType c : FileAsMappingType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
