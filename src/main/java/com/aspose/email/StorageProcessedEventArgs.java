package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the StorageProcessed event: a storage being merged and its file name. */
public class StorageProcessedEventArgs extends EventArgs
{
    private final PersonalStorage storage;
    private final String fileName;

    /**
     * Only package code creates the event data; both fields are fixed after that.
     */
    StorageProcessedEventArgs(PersonalStorage storage, String fileName)
    {
        this.storage = storage;
        this.fileName = fileName;
    }

    public PersonalStorage getStorage()
    {
        return storage;
    }

    public String getFileName()
    {
        return fileName;
    }
}
