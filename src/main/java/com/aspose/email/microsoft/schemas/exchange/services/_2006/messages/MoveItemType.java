/*
 * Holds the move-item request: a target folder id and the ids of the items to move, written after
 * the inherited request content. Wrap it with ObjectFactory.createMoveItem to marshal it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MoveItemType")
public class MoveItemType extends BaseRequestType {
    /**
     * Null until set; JAXB then omits the ToFolderId element entirely.
     */
    @XmlElement(name = "ToFolderId")
    protected TargetFolderIdType toFolderId;

    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    public TargetFolderIdType getToFolderId() {
        return toFolderId;
    }

    public void setToFolderId(TargetFolderIdType value) {
        this.toFolderId = value;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    /**
     * A null array clears the ids. Otherwise a new wrapper replaces any earlier one and receives
     * each id in array order, so an empty array yields an empty wrapper.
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
}
