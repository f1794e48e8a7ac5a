/*
 * Holds one permission level per well-known folder of a delegate: six independent int values, each
 * read and written through its own getter and setter pair. ExchangeDelegateUser creates one empty
 * instance and, in its address-and-level constructor, sets all six to the same level.
 */
package com.aspose.email;

/**
 * The permission levels a delegate has on the well-known folders of a mailbox.
 */
public class ExchangeDelegatePermissions {
    /**
     * No setter checks its value, so any int is stored as given. A field never set stays 0, the
     * Java default, which is what an instance from the no-argument ExchangeDelegateUser
     * constructor reports for every folder.
     */
    private int calendarFolderPermissionLevel;
    private int tasksFolderPermissionLevel;
    private int inboxFolderPermissionLevel;
    private int contactsFolderPermissionLevel;
    private int notesFolderPermissionLevel;
    private int journalFolderPermissionLevel;

    public int getCalendarFolderPermissionLevel() {
        return calendarFolderPermissionLevel;
    }

    public void setCalendarFolderPermissionLevel(int value) {
        this.calendarFolderPermissionLevel = value;
    }

    public int getTasksFolderPermissionLevel() {
        return tasksFolderPermissionLevel;
    }

    public void setTasksFolderPermissionLevel(int value) {
        this.tasksFolderPermissionLevel = value;
    }

    public int getInboxFolderPermissionLevel() {
        return inboxFolderPermissionLevel;
    }

    public void setInboxFolderPermissionLevel(int value) {
        this.inboxFolderPermissionLevel = value;
    }

    public int getContactsFolderPermissionLevel() {
        return contactsFolderPermissionLevel;
    }

    public void setContactsFolderPermissionLevel(int value) {
        this.contactsFolderPermissionLevel = value;
    }

    public int getNotesFolderPermissionLevel() {
        return notesFolderPermissionLevel;
    }

    public void setNotesFolderPermissionLevel(int value) {
        this.notesFolderPermissionLevel = value;
    }

    public int getJournalFolderPermissionLevel() {
        return journalFolderPermissionLevel;
    }

    public void setJournalFolderPermissionLevel(int value) {
        this.journalFolderPermissionLevel = value;
    }

}
