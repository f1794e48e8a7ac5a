package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the ItemMoved event: the moved message or folder and the folder it was moved to. */
public class ItemMovedEventArgs extends EventArgs
{
    private final MessageInfo message;
    private final FolderInfo folder;
    private final String entryId;
    private final MapiPropertyCollection properties;
    private final FolderInfo destinationFolder;

    /** A message was moved to the destination folder. */
    ItemMovedEventArgs(MessageInfo message, FolderInfo destinationFolder)
    {
        // The entry id is read from the message right here. A null message gives a null entry id
        // instead of an exception.
        this(message, null, message == null ? null : message.getEntryIdString(), null, destinationFolder);
    }

    /** A folder was moved to the destination folder (null when it was deleted). */
    ItemMovedEventArgs(FolderInfo folder, FolderInfo destinationFolder)
    {
        // For a moved folder, the message, entry id and properties stay null.
        this(null, folder, null, null, destinationFolder);
    }

    /** A message, known by its entry id and properties, was moved to the destination folder. */
    ItemMovedEventArgs(String entryId, MapiPropertyCollection properties, FolderInfo destinationFolder)
    {
        // Here getMessageInfo and getFolderInfo return null. Only the id and the properties
        // describe the message.
        this(null, null, entryId, properties, destinationFolder);
    }

    private ItemMovedEventArgs(MessageInfo message, FolderInfo folder, String entryId, MapiPropertyCollection properties,
            FolderInfo destinationFolder)
    {
        this.message = message;
        this.folder = folder;
        this.entryId = entryId;
        this.properties = properties;
        this.destinationFolder = destinationFolder;
    }

    /** The entry id of the moved message (null when a folder was moved). */
    public String getEntryId()
    {
        return entryId;
    }

    public MessageInfo getMessageInfo()
    {
        return message;
    }

    public FolderInfo getFolderInfo()
    {
        return folder;
    }

    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    public FolderInfo getDestinationFolder()
    {
        return destinationFolder;
    }
}
