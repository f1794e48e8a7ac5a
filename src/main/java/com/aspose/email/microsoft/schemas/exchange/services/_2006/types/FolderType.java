/*
 * A folder record that adds a permission set and an unread count to the shared folder fields.
 * Besides the no-argument constructor that JAXB requires, a copy constructor turns any
 * BaseFolderType into a FolderType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderType")
public class FolderType extends BaseFolderType {
    @XmlElement(name = "PermissionSet")
    protected PermissionSetType permissionSet;

    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    public PermissionSetType getPermissionSet() {
        return permissionSet;
    }

    public void setPermissionSet(PermissionSetType value) {
        this.permissionSet = value;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    /**
     * Takes a primitive, so once set, the count cannot be cleared back to null through this
     * setter, and getUnreadCountSpecified then stays true.
     */
    public void setUnreadCount(int value) {
        this.unreadCount = value;
    }

    public boolean getUnreadCountSpecified() {
        return unreadCount != null;
    }

    public FolderType() {

    }



    // copy of the common folder properties of another folder class

    public FolderType(BaseFolderType source) {

        // Assigns references, not copies, so the new folder shares the id objects and the extended
        // property collection with source. A null source throws NullPointerException here. The
        // permission set and unread count are not among the seven copied fields and stay null.
        this.folderId = source.folderId;

        this.parentFolderId = source.parentFolderId;

        this.folderClass = source.folderClass;

        this.displayName = source.displayName;

        this.totalCount = source.totalCount;

        this.childFolderCount = source.childFolderCount;

        this.extendedProperty = source.extendedProperty;

    }
}
