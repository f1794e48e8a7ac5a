/*
 * Carries one change report of a folder to ImapMonitoringEventHandler listeners: the folder name
 * and the arrays of messages that appeared and disappeared.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** The messages that appeared in and disappeared from a monitored folder since the last check. */
public class ImapMonitoringEventArgs extends EventArgs
{
    private final String folderName;
    private final ImapMessageInfo[] newMessages;
    private final ImapMessageInfo[] deletedMessages;

    public ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages, ImapMessageInfo[] deletedMessages)
    {
        this.folderName = folderName;
        // Null arrays become empty ones, so the getters never return null and handlers can loop
        // without checks.
        this.newMessages = newMessages == null ? new ImapMessageInfo[0] : newMessages;
        this.deletedMessages = deletedMessages == null ? new ImapMessageInfo[0] : deletedMessages;
    }

    public final String getFolderName()
    {
        return folderName;
    }

    public final ImapMessageInfo[] getNewMessages()
    {
        return newMessages;
    }

    public final ImapMessageInfo[] getDeletedMessages()
    {
        return deletedMessages;
    }
}
