/*
 * Request holding a ParentFolderId and a Folders list, with a getter and setter for each; the
 * folder list can also be built from a plain array of BaseFolderType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderType")
public class CreateFolderType extends BaseRequestType {
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;

    @XmlElement(name = "Folders")
    protected NonEmptyArrayOfFoldersType folders;

    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    public NonEmptyArrayOfFoldersType getFolders() {
        return folders;
    }

    public void setFolders(NonEmptyArrayOfFoldersType value) {
        this.folders = value;
    }

    /**
     * Null sets the field to null, so no Folders element is written; otherwise a new wrapper
     * replaces the old one and receives each folder in array order, so calling this twice does not
     * merge the folders.
     */
    public void setFolders(BaseFolderType[] value) {
        if (value == null) {
            this.folders = null;
            return;
        }
        this.folders = new NonEmptyArrayOfFoldersType();
        for (BaseFolderType v : value) {
            this.folders.add(v);
        }
    }
}
