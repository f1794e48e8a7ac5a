package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The state of a folder synchronization: the folder, what to synchronize (flags: 1 items, 2 subfolders), the sync states the server returned, the items known from the last synchronization and the items to ignore.
 */
public class SyncState {
    private String folderUri;
    private int syncType;
    private String itemsSyncState;
    private String foldersSyncState;
    private List<String> itemIds = new List<String>();
    private List<String> ignoreList = new List<String>();

    public SyncState() {
    }

    /** The state of a first synchronization of the items and subfolders of a folder. */
    public SyncState(String folderUri) {
        this.folderUri = folderUri;
        this.syncType = 3;
    }

    public String getFolderUri() {
        return folderUri;
    }

    public void setFolderUri(String value) {
        this.folderUri = value;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int value) {
        this.syncType = value;
    }

    public String getItemsSyncState() {
        return itemsSyncState;
    }

    public void setItemsSyncState(String value) {
        this.itemsSyncState = value;
    }

    public String getFoldersSyncState() {
        return foldersSyncState;
    }

    public void setFoldersSyncState(String value) {
        this.foldersSyncState = value;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public List<String> getIgnoreList() {
        return ignoreList;
    }

}
