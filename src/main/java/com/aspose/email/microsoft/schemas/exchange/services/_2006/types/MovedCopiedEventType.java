/*
 * Adds to the changed-object event the old identifier of the moved or copied object and its old
 * parent folder, both mapped by JAXB through the fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MovedCopiedEventType")
public class MovedCopiedEventType extends BaseObjectChangedEventType {
    /**
     * Holds either a FolderIdType or an ItemIdType, and JAXB picks OldFolderId or OldItemId as the
     * element name from the value's runtime class.
     */
    @XmlElements({
        @XmlElement(name = "OldFolderId", type = FolderIdType.class),
        @XmlElement(name = "OldItemId", type = ItemIdType.class)
    })
    protected Object item1;

    @XmlElement(name = "OldParentFolderId")
    protected FolderIdType oldParentFolderId;

    public void setItem1(Object value) {
        this.item1 = value;
    }
}
