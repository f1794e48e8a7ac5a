package com.aspose.email;

/**
 * A folder of an Exchange mailbox. Over WebDAV a folder is known by its URI; over EWS by its
 * folder id, which then also serves as its URI.
 */
public class ExchangeFolderInfo {
    /**
     * When uri is null, getUri falls back to folderId, and parentUri falls back to parentFolderId
     * in the same way.
     */
    private String uri;
    private String parentUri;
    private String folderId;
    private String parentFolderId;
    private String displayName;
    private int folderType;
    private int totalCount;
    /**
     * This starts at 0. The reader stores -1 when the server gave no unread count, so 0 and -1
     * mean different things.
     */
    private int unreadCount;
    private int childFolderCount;
    /**
     * The size is a long because a folder can hold more than 2^31-1 bytes.
     */
    private long size;
    private boolean hidden;

    /** The URI of the folder (the folder id for an EWS folder). */
    public String getUri() {
        // A uri that is set wins even when a folder id is also set. If both are null, the result
        // is null.
        return uri != null ? uri : folderId;
    }

    /**
     * The setters are package-private, so code outside this package can read a folder but not
     * change it.
     */
    void setUri(String value) {
        this.uri = value;
    }

    /** The URI of the parent folder (the parent folder id for an EWS folder). */
    public String getParentUri() {
        // This follows the same rule as getUri: a set parentUri hides parentFolderId.
        return parentUri != null ? parentUri : parentFolderId;
    }

    void setParentUri(String value) {
        this.parentUri = value;
    }

    public String getFolderId() {
        return folderId;
    }

    void setFolderId(String value) {
        this.folderId = value;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    void setParentFolderId(String value) {
        this.parentFolderId = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    void setDisplayName(String value) {
        this.displayName = value;
    }

    /** The kind of items the folder holds (see EWSClient folder types). */
    public int getFolderType() {
        return folderType;
    }

    void setFolderType(int value) {
        this.folderType = value;
    }

    public int getTotalCount() {
        return totalCount;
    }

    void setTotalCount(int value) {
        this.totalCount = value;
    }

    /** The number of unread items, or -1 when the server did not report it. */
    public int getUnreadCount() {
        return unreadCount;
    }

    void setUnreadCount(int value) {
        this.unreadCount = value;
    }

    public int getChildFolderCount() {
        return childFolderCount;
    }

    void setChildFolderCount(int value) {
        this.childFolderCount = value;
    }

    /** The size of the folder in bytes. */
    public long getSize() {
        return size;
    }

    void setSize(long value) {
        this.size = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    void setHidden(boolean value) {
        this.hidden = value;
    }
}
