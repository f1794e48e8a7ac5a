/*
 * Records one user's rights on a folder: an overall level, two creation flags, three folder flags
 * and three item-access ints. The user is fixed by the constructor, while every right has its own
 * accessor pair.
 */
package com.aspose.email;

/**
 * The permissions a user has on an Exchange folder (levels and flags as in the EWS schema).
 */
public class ExchangeFolderPermission {
    private ExchangeFolderUserInfo userInfo;
    private int permissionLevel;
    private boolean canCreateItems;
    private boolean canCreateSubFolders;
    private boolean folderOwner;
    private boolean folderVisible;
    private boolean folderContact;
    private int editItems;
    private int deleteItems;
    private int readItems;

    /**
     * The user info is stored as passed, with no null check, and has no setter, so a permission
     * stays tied to the user it was built with.
     */
    public ExchangeFolderPermission(ExchangeFolderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ExchangeFolderUserInfo getUserInfo() {
        return userInfo;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int value) {
        this.permissionLevel = value;
    }

    /**
     * Getter and setter share the name canCreateItems and differ only by the boolean parameter;
     * canCreateSubFolders follows the same pattern.
     */
    public boolean canCreateItems() {
        return canCreateItems;
    }

    public void canCreateItems(boolean value) {
        this.canCreateItems = value;
    }

    public boolean canCreateSubFolders() {
        return canCreateSubFolders;
    }

    public void canCreateSubFolders(boolean value) {
        this.canCreateSubFolders = value;
    }

    public boolean isFolderOwner() {
        return folderOwner;
    }

    public void setFolderOwner(boolean value) {
        this.folderOwner = value;
    }

    public boolean isFolderVisible() {
        return folderVisible;
    }

    public void setFolderVisible(boolean value) {
        this.folderVisible = value;
    }

    public boolean isFolderContact() {
        return folderContact;
    }

    public void setFolderContact(boolean value) {
        this.folderContact = value;
    }

    /**
     * The three item-access values are ints, not booleans, and start at 0 like any other unset int
     * field; the boolean flags start false.
     */
    public int getEditItems() {
        return editItems;
    }

    public void setEditItems(int value) {
        this.editItems = value;
    }

    public int getDeleteItems() {
        return deleteItems;
    }

    public void setDeleteItems(int value) {
        this.deleteItems = value;
    }

    public int getReadItems() {
        return readItems;
    }

    public void setReadItems(int value) {
        this.readItems = value;
    }

}
