/*
 * Item id that adds OccurrenceId and ChangeKey attributes to those of BaseItemIdType. ChangeKey
 * has a getter and setter, while OccurrenceId has only a getter in this class.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringMasterItemIdType")
public class RecurringMasterItemIdType extends BaseItemIdType {
    @XmlAttribute(name = "OccurrenceId")
    protected String occurrenceId;

    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    public String getOccurrenceId() {
        return occurrenceId;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public void setChangeKey(String value) {
        this.changeKey = value;
    }
}
