/*
 * Request for a folder-items synchronization: ItemShape, SyncFolderId and SyncState have plain
 * accessors, and the Ignore list and MaxChangesReturned can only be set here. A null field makes
 * JAXB omit its element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsType")
public class SyncFolderItemsType extends BaseRequestType {
    @XmlElement(name = "ItemShape")
    protected ItemResponseShapeType itemShape;

    @XmlElement(name = "SyncFolderId")
    protected TargetFolderIdType syncFolderId;

    @XmlElement(name = "SyncState")
    protected String syncState;

    /**
     * Written as an Ignore wrapper holding ItemId elements, both in the Exchange types namespace
     * rather than in this package's messages namespace; a null list omits the wrapper.
     */
    @XmlElementWrapper(name = "Ignore", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @XmlElement(name = "ItemId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    protected List<ItemIdType> ignore;

    @XmlElement(name = "MaxChangesReturned")
    protected Integer maxChangesReturned;

    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    public TargetFolderIdType getSyncFolderId() {
        return syncFolderId;
    }

    public void setSyncFolderId(TargetFolderIdType value) {
        this.syncFolderId = value;
    }

    public String getSyncState() {
        return syncState;
    }

    public void setSyncState(String value) {
        this.syncState = value;
    }

    /**
     * Copies the array into a new ArrayList, so later changes to the caller's array do not reach
     * the request; a null array clears the list.
     */
    public void setIgnore(ItemIdType[] value) {
        this.ignore = value == null ? null : new ArrayList<ItemIdType>(java.util.Arrays.asList(value));
    }

    /**
     * Boxes into Integer; until this is called the field stays null and MaxChangesReturned is
     * omitted.
     */
    public void setMaxChangesReturned(int value) {
        this.maxChangesReturned = value;
    }
}
