/*
 * Maps the task status strings used in the XML to Java constants. JAXB converts through
 * @XmlEnumValue, while value() and fromValue convert by hand using the same strings passed to each
 * constructor.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaskStatusType")
@XmlEnum
public enum TaskStatusType {
    @XmlEnumValue("NotStarted")
    NOT_STARTED("NotStarted"),
    @XmlEnumValue("InProgress")
    IN_PROGRESS("InProgress"),
    @XmlEnumValue("Completed")
    COMPLETED("Completed"),
    @XmlEnumValue("WaitingOnOthers")
    WAITING_ON_OTHERS("WaitingOnOthers"),
    @XmlEnumValue("Deferred")
    DEFERRED("Deferred");

    private final String value;

    TaskStatusType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Scans every constant and compares the text exactly, including case. Example: "InProgress"
     * gives IN_PROGRESS, while "inprogress" throws IllegalArgumentException. A null argument
     * matches no constant and throws as well.
     */
    public static TaskStatusType fromValue(String v) {
        for (TaskStatusType c : TaskStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
