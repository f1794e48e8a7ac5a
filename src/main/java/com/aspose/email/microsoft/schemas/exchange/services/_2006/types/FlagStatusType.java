/*
 * Lists the three follow-up flag states and converts between each constant and its XML token, both
 * for JAXB and through value() and fromValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlagStatusType")
@XmlEnum
public enum FlagStatusType {
    @XmlEnumValue("NotFlagged")
    NOT_FLAGGED("NotFlagged"),
    @XmlEnumValue("Flagged")
    FLAGGED("Flagged"),
    @XmlEnumValue("Complete")
    COMPLETE("Complete");

    private final String value;

    FlagStatusType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match: "Complete" gives COMPLETE, while "complete" or null throws
     * IllegalArgumentException.
     */
    public static FlagStatusType fromValue(String v) {
        for (FlagStatusType c : FlagStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
