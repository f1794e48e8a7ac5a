/*
 * Notification event that adds a timestamp, the affected folder or item id, and the parent folder
 * id to the inherited watermark.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseObjectChangedEventType")
public class BaseObjectChangedEventType extends BaseNotificationEventType {
    @XmlElement(name = "TimeStamp")
    protected XMLGregorianCalendar timeStamp;

    /**
     * Holds either a FolderIdType or an ItemIdType, and JAXB picks the FolderId or ItemId element
     * name from the runtime class. setItem takes any Object, but only these two classes map to an
     * element name.
     */
    @XmlElements({
        @XmlElement(name = "FolderId", type = FolderIdType.class),
        @XmlElement(name = "ItemId", type = ItemIdType.class)
    })
    protected Object item;

    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;

    public Object getItem() {
        return item;
    }

    public void setItem(Object value) {
        this.item = value;
    }

    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }
}
