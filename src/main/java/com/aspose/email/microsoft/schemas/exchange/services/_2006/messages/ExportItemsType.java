/*
 * Request body listing the items to export as one ItemIds element. It is set either from a ready
 * wrapper or from a plain ItemIdType array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsType")
public class ExportItemsType extends BaseRequestType {
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfItemIdsType itemIds;

    public NonEmptyArrayOfItemIdsType getItemIds() {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfItemIdsType value) {
        this.itemIds = value;
    }

    /**
     * Rebuilds the wrapper on every call and adds the ids in array order, while null clears the
     * field instead. An empty array still gives a non-null, empty wrapper.
     */
    public void setItemIds(ItemIdType[] value) {
        if (value == null) {
            this.itemIds = null;
            return;
        }
        this.itemIds = new NonEmptyArrayOfItemIdsType();
        for (ItemIdType v : value) {
            this.itemIds.add(v);
        }
    }
}
