/*
 * An immutable holder for the nine well-known folders of a mailbox, as passed to the
 * package-private constructor; each getter returns its field unchanged, so any of them is null
 * when the constructor got null for it.
 */
package com.aspose.email;

/** The special folders of a mailbox found by LIST (drafts, sent, junk, trash, ... and the inbox). */
public class ImapMailboxInfo
{
    private final ImapFolderInfo draftMessages;
    private final ImapFolderInfo sentMessages;
    private final ImapFolderInfo junkMessages;
    private final ImapFolderInfo trash;
    private final ImapFolderInfo synchronization;
    private final ImapFolderInfo tasks;
    private final ImapFolderInfo contacts;
    private final ImapFolderInfo notes;
    private final ImapFolderInfo inbox;

    /**
     * Arguments are stored by position in the order drafts, sent, junk, trash, synchronization,
     * tasks, contacts, notes, inbox; all have the same type, so swapping two still compiles but
     * mislabels the folders.
     */
    ImapMailboxInfo(ImapFolderInfo draftMessages, ImapFolderInfo sentMessages, ImapFolderInfo junkMessages,
            ImapFolderInfo trash, ImapFolderInfo synchronization, ImapFolderInfo tasks, ImapFolderInfo contacts,
            ImapFolderInfo notes, ImapFolderInfo inbox)
    {
        this.draftMessages = draftMessages;
        this.sentMessages = sentMessages;
        this.junkMessages = junkMessages;
        this.trash = trash;
        this.synchronization = synchronization;
        this.tasks = tasks;
        this.contacts = contacts;
        this.notes = notes;
        this.inbox = inbox;
    }

    public final ImapFolderInfo getDraftMessages()
    {
        return draftMessages;
    }

    public final ImapFolderInfo getSentMessages()
    {
        return sentMessages;
    }

    public final ImapFolderInfo getJunkMessages()
    {
        return junkMessages;
    }

    public final ImapFolderInfo getTrash()
    {
        return trash;
    }

    public final ImapFolderInfo getSynchronization()
    {
        return synchronization;
    }

    public final ImapFolderInfo getTasks()
    {
        return tasks;
    }

    public final ImapFolderInfo getContacts()
    {
        return contacts;
    }

    public final ImapFolderInfo getNotes()
    {
        return notes;
    }

    /**
     * The inbox is kept next to the special folders so callers get every well-known folder from
     * one object.
     */
    public final ImapFolderInfo getInbox()
    {
        return inbox;
    }
}
