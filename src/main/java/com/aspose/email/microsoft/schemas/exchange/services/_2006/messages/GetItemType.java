/*
 * Request for items by id with an item response shape; ids can be given as a ready container, an
 * array or any Iterable, and both conversions build a fresh container in iteration order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType")
public class GetItemType extends BaseRequestType {
    @XmlElement(name = "ItemShape")
    protected ItemResponseShapeType itemShape;

    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    public void setItemIds(BaseItemIdType[] value) {
        // A null array clears the field; an empty array still produces an empty container.
        if (value == null) {
            this.itemIds = null;
            return;
        }
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType v : value) {
            this.itemIds.add(v);
        }
    }

    /**
     * value must not be null, since the for-each would throw NullPointerException; any collection,
     * such as a list or a set, is accepted.
     */
    public void setItemIds(Iterable<? extends BaseItemIdType> value) {
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType v : value) {
            this.itemIds.add(v);
        }
    }
}
