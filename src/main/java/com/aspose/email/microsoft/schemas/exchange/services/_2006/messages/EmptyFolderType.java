/*
 * Request body for emptying folders, with the folder ids as a FolderIds element plus DeleteType
 * and DeleteSubFolders attributes. An attribute left null is not written into the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyFolderType")
public class EmptyFolderType extends BaseRequestType {
    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    @XmlAttribute(name = "DeleteType")
    protected DisposalType deleteType;

    /**
     * Held as a boxed Boolean so that null can mean the attribute is absent. The setter takes a
     * primitive, so once set the value can be changed but not cleared back to null.
     */
    @XmlAttribute(name = "DeleteSubFolders")
    protected Boolean deleteSubFolders;

    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    /**
     * Null clears the ids. Any other array, even an empty one, yields a fresh wrapper holding its
     * elements in order.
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

    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

    public void setDeleteSubFolders(boolean value) {
        this.deleteSubFolders = value;
    }
}
