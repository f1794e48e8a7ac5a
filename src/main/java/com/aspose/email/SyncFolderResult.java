package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The changes a folder synchronization found, and the state to continue from.
 */
public class SyncFolderResult {
    private SyncState syncObject;
    private ExchangeFolderInfoCollection newFolders;
    private ExchangeFolderInfoCollection modifiedFolders;
    private String[] deletedFolders;
    private ExchangeMessageInfoCollection newItems;
    private ExchangeMessageInfoCollection modifiedItems;
    private Dictionary<String, Boolean> readFlagChangedItems;
    private String[] deletedItems;

    public SyncState getSyncObject() {
        return syncObject;
    }

    public void setSyncObject(SyncState value) {
        this.syncObject = value;
    }

    public ExchangeFolderInfoCollection getNewFolders() {
        return newFolders;
    }

    public void setNewFolders(ExchangeFolderInfoCollection value) {
        this.newFolders = value;
    }

    public ExchangeFolderInfoCollection getModifiedFolders() {
        return modifiedFolders;
    }

    public void setModifiedFolders(ExchangeFolderInfoCollection value) {
        this.modifiedFolders = value;
    }

    public String[] getDeletedFolders() {
        return deletedFolders;
    }

    public void setDeletedFolders(String[] value) {
        this.deletedFolders = value;
    }

    public ExchangeMessageInfoCollection getNewItems() {
        return newItems;
    }

    public void setNewItems(ExchangeMessageInfoCollection value) {
        this.newItems = value;
    }

    public ExchangeMessageInfoCollection getModifiedItems() {
        return modifiedItems;
    }

    public void setModifiedItems(ExchangeMessageInfoCollection value) {
        this.modifiedItems = value;
    }

    public Dictionary<String, Boolean> getReadFlagChangedItems() {
        return readFlagChangedItems;
    }

    public void setReadFlagChangedItems(Dictionary<String, Boolean> value) {
        this.readFlagChangedItems = value;
    }

    public String[] getDeletedItems() {
        return deletedItems;
    }

    public void setDeletedItems(String[] value) {
        this.deletedItems = value;
    }

}
