/*
 * Enumerates the six free/busy states and ties each constant to the exact XML text JAXB reads and
 * writes. fromValue performs the same mapping by hand for callers that hold a raw string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LegacyFreeBusyType")
@XmlEnum
public enum LegacyFreeBusyType {
    @XmlEnumValue("Free")
    FREE("Free"),
    @XmlEnumValue("Tentative")
    TENTATIVE("Tentative"),
    @XmlEnumValue("Busy")
    BUSY("Busy"),
    @XmlEnumValue("OOF")
    OOF("OOF"),
    @XmlEnumValue("WorkingElsewhere")
    WORKING_ELSEWHERE("WorkingElsewhere"),
    @XmlEnumValue("NoData")
    NO_DATA("NoData");

    private final String value;

    LegacyFreeBusyType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match over values(): "OOF" yields OOF, whereas "Oof" or null throws
     * IllegalArgumentException carrying the input.
     */
    public static LegacyFreeBusyType fromValue(String v) {
        for (LegacyFreeBusyType c : LegacyFreeBusyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
