/*
 * Pairs an ItemId with an IsRead flag to describe one read state change. The flag is a boxed
 * Boolean, so a missing IsRead element stays null. Both getter pairs and both setter pairs read
 * and write that same single field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsReadFlagType")
public class SyncFolderItemsReadFlagType {
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    @XmlElement(name = "IsRead")
    protected Boolean isRead;

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    /**
     * A null flag reads as false, so through these getters an entry without IsRead looks the same
     * as one marked unread.
     */
    public boolean isIsRead() {
        return isRead != null && isRead;
    }

    /**
     * The primitive argument is autoboxed, so after any setter call the flag is non-null. Calling
     * setRead has the same effect.
     */
    public void setIsRead(boolean value) {
        this.isRead = value;
    }

    public boolean isRead() {
        return isRead != null && isRead;
    }

    public void setRead(boolean value) {
        this.isRead = value;
    }
}
