/*
 * Request body for deleting items. The item ids go out as an ItemIds element, while the disposal
 * mode, the meeting-cancellation choice and the task-occurrence choice are attributes. An
 * attribute left null is left out of the XML, so callers set only the options they need.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemType")
public class DeleteItemType extends BaseRequestType {
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    @XmlAttribute(name = "DeleteType")
    protected DisposalType deleteType;

    @XmlAttribute(name = "SendMeetingCancellations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingCancellations;

    @XmlAttribute(name = "AffectedTaskOccurrences")
    protected AffectedTaskOccurrencesType affectedTaskOccurrences;

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    /**
     * Converts the array into a new wrapper and adds the ids in order. A null array clears the
     * field, and a second call discards the ids from the first.
     */
    public void setItemIds(BaseItemIdType[] value) {
        if (value == null) {
            this.itemIds = null;
            return;
        }
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType v : value) {
            this.itemIds.add(v);
        }
    }

    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

    public void setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType value) {
        this.sendMeetingCancellations = value;
    }

    public void setAffectedTaskOccurrences(AffectedTaskOccurrencesType value) {
        this.affectedTaskOccurrences = value;
    }
}
