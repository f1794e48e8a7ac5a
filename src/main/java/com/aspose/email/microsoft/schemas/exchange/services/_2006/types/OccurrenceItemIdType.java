/*
 * Identifies one occurrence of a recurring series by three attributes: the master item's id, a
 * change key and an instance index. All are read through getters, and only the change key is
 * settable.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OccurrenceItemIdType")
public class OccurrenceItemIdType extends BaseItemIdType {
    @XmlAttribute(name = "RecurringMasterId")
    protected String recurringMasterId;

    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    /**
     * Boxed so that an absent attribute stays null instead of becoming 0.
     */
    @XmlAttribute(name = "InstanceIndex")
    protected Integer instanceIndex;

    public String getRecurringMasterId() {
        return recurringMasterId;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public void setChangeKey(String value) {
        this.changeKey = value;
    }
}
