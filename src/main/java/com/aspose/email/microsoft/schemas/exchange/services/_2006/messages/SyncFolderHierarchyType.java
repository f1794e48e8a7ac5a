/*
 * Request for a folder-hierarchy synchronization, built from the FolderShape, SyncFolderId and
 * SyncState elements. Each is a plain get and set pair over one field. A field left null makes
 * JAXB omit its element, so a request built with no SyncState carries none.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyType")
public class SyncFolderHierarchyType extends BaseRequestType {
    @XmlElement(name = "FolderShape")
    protected FolderResponseShapeType folderShape;

    @XmlElement(name = "SyncFolderId")
    protected TargetFolderIdType syncFolderId;

    /**
     * Sent as given; the same element name appears in SyncFolderHierarchyResponseMessageType,
     * whose getSyncState returns a String of the same type.
     */
    @XmlElement(name = "SyncState")
    protected String syncState;

    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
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
}
