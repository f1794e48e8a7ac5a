package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** The folder or the message about to be restored. */
public class ItemCallbackArgs extends EventArgs
{
    private final Object item;

    public ItemCallbackArgs(FolderInfo folder)
    {
        // A null folder or message makes both getFolder and getMessage return null, because
        // instanceof is false for null.
        this.item = folder;
    }

    public ItemCallbackArgs(MailMessage message)
    {
        this.item = message;
    }

    /** The item: a FolderInfo or a MailMessage. */
    public final Object getItem()
    {
        return item;
    }

    /** The folder, or null when the item is a message. */
    public final FolderInfo getFolder()
    {
        return item instanceof FolderInfo ? (FolderInfo) item : null;
    }

    /** The message, or null when the item is a folder. */
    public final MailMessage getMessage()
    {
        return item instanceof MailMessage ? (MailMessage) item : null;
    }
}
