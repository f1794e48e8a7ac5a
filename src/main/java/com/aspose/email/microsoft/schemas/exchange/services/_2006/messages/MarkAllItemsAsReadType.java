/*
 * Holds the mark-all-as-read request: two optional flags and a folder id list that JAXB writes
 * after the inherited request content. Callers set these fields, then wrap the object with
 * ObjectFactory.createMarkAllItemsAsRead to marshal it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAllItemsAsReadType")
public class MarkAllItemsAsReadType extends BaseRequestType {
    /**
     * Boxed so that a flag never set stays null and its element is left out. The setters take
     * primitives, so once a flag is set they cannot clear it back to null.
     */
    @XmlElement(name = "ReadFlag")
    protected Boolean readFlag;

    @XmlElement(name = "SuppressReadReceipts")
    protected Boolean suppressReadReceipts;

    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    public void setReadFlag(boolean value) {
        this.readFlag = value;
    }

    public void setSuppressReadReceipts(boolean value) {
        this.suppressReadReceipts = value;
    }

    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    /**
     * A null array clears the list. Otherwise a new wrapper replaces any earlier one and receives
     * each id in array order, so an empty array yields a wrapper with no ids.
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
