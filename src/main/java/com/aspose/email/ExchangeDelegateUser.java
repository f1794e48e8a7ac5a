package com.aspose.email;

/**
 * A delegate of an Exchange mailbox: the user, its permissions on the well-known folders and its options (flags: 1 = receives copies of meeting messages, 2 = may view private items).
 */
public class ExchangeDelegateUser {
    private ExchangeFolderUserInfo userInfo;
    private ExchangeDelegatePermissions folderPermissions;
    private int options;

    /**
     * Both parts are created here, so a new delegate never starts with null user info or
     * permissions. The setters below can still replace them with null.
     */
    public ExchangeDelegateUser() {
        this.userInfo = new ExchangeFolderUserInfo();
        this.folderPermissions = new ExchangeDelegatePermissions();
    }

    /** A delegate given by its SMTP address with the same permission level on all well-known folders. */
    public ExchangeDelegateUser(String primarySmtpAddress, int permissionLevel) {
        // this() must run first, because the setters below write into the objects it creates.
        this();
        this.userInfo.setPrimarySmtpAddress(primarySmtpAddress);
        this.folderPermissions.setCalendarFolderPermissionLevel(permissionLevel);
        this.folderPermissions.setTasksFolderPermissionLevel(permissionLevel);
        this.folderPermissions.setInboxFolderPermissionLevel(permissionLevel);
        this.folderPermissions.setContactsFolderPermissionLevel(permissionLevel);
        this.folderPermissions.setNotesFolderPermissionLevel(permissionLevel);
        this.folderPermissions.setJournalFolderPermissionLevel(permissionLevel);
    }

    public ExchangeFolderUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ExchangeFolderUserInfo value) {
        this.userInfo = value;
    }

    public ExchangeDelegatePermissions getFolderPermissions() {
        return folderPermissions;
    }

    public void setFolderPermissions(ExchangeDelegatePermissions value) {
        this.folderPermissions = value;
    }

    public int getOptions() {
        return options;
    }

    /**
     * Options is a bit set. 3 combines both flags of the class comment, 0 sets neither.
     */
    public void setOptions(int value) {
        this.options = value;
    }

}
