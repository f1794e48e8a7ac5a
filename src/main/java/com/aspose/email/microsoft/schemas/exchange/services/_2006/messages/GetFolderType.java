/*
 * Request for folders by id with a folder response shape; ids may be set as a ready container or
 * as an array that the overload copies into one.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderType")
public class GetFolderType extends BaseRequestType {
    @XmlElement(name = "FolderShape")
    protected FolderResponseShapeType folderShape;

    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
    }

    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    /**
     * Each call builds a new container holding the array's ids in order and discards any earlier
     * one; null clears the field, while an empty array gives an empty but non-null container.
     */
    public void setFolderIds(BaseFolderIdType[] value) {
        if (value == null) {
            this.folderIds = null;
            return;
        }
        this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType v : value) {
            this.folderIds.add(v);
        }
    }
}
