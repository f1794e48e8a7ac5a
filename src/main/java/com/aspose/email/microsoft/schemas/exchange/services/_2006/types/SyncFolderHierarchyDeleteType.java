/*
 * Holds the FolderId of a folder removed from the hierarchy, so a delete entry carries only an
 * identifier and no folder content. JAXB maps the field to the FolderId element directly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyDeleteType")
public class SyncFolderHierarchyDeleteType {
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;

    public FolderIdType getFolderId() {
        return folderId;
    }

    public void setFolderId(FolderIdType value) {
        this.folderId = value;
    }
}
