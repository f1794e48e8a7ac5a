/*
 * Lists three disposal tokens the schema accepts and maps each constant to its literal XML text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DisposalType")
@XmlEnum
public enum DisposalType {
    @XmlEnumValue("HardDelete")
    HARD_DELETE("HardDelete"),
    @XmlEnumValue("SoftDelete")
    SOFT_DELETE("SoftDelete"),
    @XmlEnumValue("MoveToDeletedItems")
    MOVE_TO_DELETED_ITEMS("MoveToDeletedItems");

    private final String value;

    DisposalType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear, case-sensitive search over the three constants; "harddelete" or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static DisposalType fromValue(String v) {
        for (DisposalType c : DisposalType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
