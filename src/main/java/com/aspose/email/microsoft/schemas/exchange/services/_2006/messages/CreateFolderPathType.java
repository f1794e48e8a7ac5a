/*
 * Request holding a parent folder id and a RelativeFolderPath list of folders, each with plain
 * accessors; the path can also be built from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderPathType")
public class CreateFolderPathType extends BaseRequestType {
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;

    @XmlElement(name = "RelativeFolderPath")
    protected NonEmptyArrayOfFoldersType relativeFolderPath;

    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    public NonEmptyArrayOfFoldersType getRelativeFolderPath() {
        return relativeFolderPath;
    }

    public void setRelativeFolderPath(NonEmptyArrayOfFoldersType value) {
        this.relativeFolderPath = value;
    }

    /**
     * Array order is kept by passing each folder to add in turn, first element first; null removes
     * the path entirely, and an empty array gives an empty wrapper.
     */
    public void setRelativeFolderPath(BaseFolderType[] value) {
        if (value == null) {
            this.relativeFolderPath = null;
            return;
        }
        this.relativeFolderPath = new NonEmptyArrayOfFoldersType();
        for (BaseFolderType v : value) {
            this.relativeFolderPath.add(v);
        }
    }
}
