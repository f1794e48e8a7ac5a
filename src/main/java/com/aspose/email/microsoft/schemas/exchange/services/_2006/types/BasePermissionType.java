/*
 * Abstract JAXB base for a folder permission entry: the user it applies to, five optional boolean
 * rights, and the edit and delete item actions. Each boolean is stored as a nullable Boolean so
 * that an unset right is omitted from the XML; the Specified methods report presence, and the
 * plain accessors read an absent value as false. Several flags have two setters, setIsX and setX,
 * that write the same field, so either may be used.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePermissionType")
public abstract class BasePermissionType {
    @XmlElement(name = "UserId")
    protected UserIdType userId;

    @XmlElement(name = "CanCreateItems")
    protected Boolean canCreateItems;

    @XmlElement(name = "CanCreateSubFolders")
    protected Boolean canCreateSubFolders;

    @XmlElement(name = "IsFolderOwner")
    protected Boolean isFolderOwner;

    @XmlElement(name = "IsFolderVisible")
    protected Boolean isFolderVisible;

    @XmlElement(name = "IsFolderContact")
    protected Boolean isFolderContact;

    @XmlElement(name = "EditItems")
    protected PermissionActionType editItems;

    @XmlElement(name = "DeleteItems")
    protected PermissionActionType deleteItems;

    public UserIdType getUserId() {
        return userId;
    }

    public void setUserId(UserIdType value) {
        this.userId = value;
    }

    /**
     * Any call, even with false, marks the right as specified and emits the element.
     */
    public void setCanCreateItems(boolean value) {
        this.canCreateItems = value;
    }

    public boolean canCreateItemsSpecified() {
        return canCreateItems != null;
    }

    /**
     * Returns false both when the element is absent and when it is explicitly false; check
     * canCreateItemsSpecified to tell the two apart.
     */
    public boolean canCreateItems() {
        return canCreateItems != null && canCreateItems;
    }

    public void setCanCreateSubFolders(boolean value) {
        this.canCreateSubFolders = value;
    }

    public boolean canCreateSubFoldersSpecified() {
        return canCreateSubFolders != null;
    }

    public boolean canCreateSubFolders() {
        return canCreateSubFolders != null && canCreateSubFolders;
    }

    public void setIsFolderOwner(boolean value) {
        this.isFolderOwner = value;
    }

    /**
     * Presence test only; an explicit false still counts as specified.
     */
    public boolean isFolderOwnerSpecified() {
        return isFolderOwner != null;
    }

    public boolean isFolderOwner() {
        return isFolderOwner != null && isFolderOwner;
    }

    /**
     * Writes the same field as setIsFolderOwner; the two are interchangeable.
     */
    public void setFolderOwner(boolean value) {
        this.isFolderOwner = value;
    }

    public void setIsFolderVisible(boolean value) {
        this.isFolderVisible = value;
    }

    public boolean isFolderVisibleSpecified() {
        return isFolderVisible != null;
    }

    public boolean isFolderVisible() {
        return isFolderVisible != null && isFolderVisible;
    }

    public void setFolderVisible(boolean value) {
        this.isFolderVisible = value;
    }

    public void setIsFolderContact(boolean value) {
        this.isFolderContact = value;
    }

    public boolean isFolderContactSpecified() {
        return isFolderContact != null;
    }

    public boolean isFolderContact() {
        return isFolderContact != null && isFolderContact;
    }

    public void setFolderContact(boolean value) {
        this.isFolderContact = value;
    }

    public PermissionActionType getEditItems() {
        return editItems;
    }

    public void setEditItems(PermissionActionType value) {
        this.editItems = value;
    }

    /**
     * True when an EditItems action was read or set; a null value leaves the element out.
     */
    public boolean getEditItemsSpecified() {
        return editItems != null;
    }

    public PermissionActionType getDeleteItems() {
        return deleteItems;
    }

    public void setDeleteItems(PermissionActionType value) {
        this.deleteItems = value;
    }

    /**
     * Same presence test as getEditItemsSpecified, applied to DeleteItems.
     */
    public boolean getDeleteItemsSpecified() {
        return deleteItems != null;
    }
}
