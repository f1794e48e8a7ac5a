/*
 * Enumeration of the calendar permission levels, from None and Owner through editor, author,
 * reviewer and contributor roles to free/busy-only views and Custom, each tied to its exact XML
 * string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarPermissionLevelType")
@XmlEnum
public enum CalendarPermissionLevelType {
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PublishingEditor")
    PUBLISHING_EDITOR("PublishingEditor"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("PublishingAuthor")
    PUBLISHING_AUTHOR("PublishingAuthor"),
    @XmlEnumValue("Author")
    AUTHOR("Author"),
    /**
     * The XML string keeps the lowercase e in NoneditingAuthor, and fromValue requires exactly
     * that spelling.
     */
    @XmlEnumValue("NoneditingAuthor")
    NONEDITING_AUTHOR("NoneditingAuthor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer"),
    @XmlEnumValue("Contributor")
    CONTRIBUTOR("Contributor"),
    @XmlEnumValue("FreeBusyTimeOnly")
    FREE_BUSY_TIME_ONLY("FreeBusyTimeOnly"),
    @XmlEnumValue("FreeBusyTimeAndSubjectAndLocation")
    FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION("FreeBusyTimeAndSubjectAndLocation"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");

    private final String value;

    CalendarPermissionLevelType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear scan over all twelve constants comparing exact strings; for example "Reviewer"
     * returns REVIEWER, while "reviewer" or null throws IllegalArgumentException.
     */
    public static CalendarPermissionLevelType fromValue(String v) {
        for (CalendarPermissionLevelType c : CalendarPermissionLevelType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
