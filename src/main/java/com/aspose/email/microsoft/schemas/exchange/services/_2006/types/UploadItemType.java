/*
 * Carries one item to upload as JAXB-bound XML: a target folder id, an optional item id, the
 * item's raw bytes, and two attributes. Field access means JAXB reads and writes the fields
 * directly, so the getters and setters serve only Java callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemType")
public class UploadItemType {
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;

    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    /**
     * JAXB writes a byte[] element as base64 text and decodes it on read. The setter stores the
     * caller's array reference itself.
     */
    @XmlElement(name = "Data")
    protected byte[] data;

    @XmlAttribute(name = "CreateAction")
    protected CreateActionType createAction;

    @XmlAttribute(name = "IsAssociated")
    protected Boolean isAssociated;

    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    public void setCreateAction(CreateActionType value) {
        this.createAction = value;
    }
}
