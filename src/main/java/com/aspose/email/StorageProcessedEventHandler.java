package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/** Handles the StorageProcessed event of a storage merge. */
public abstract class StorageProcessedEventHandler extends MulticastDelegate
{
    /**
     * Gets the merging object as sender and the storage just processed.
     */
    public abstract void invoke(Object sender, StorageProcessedEventArgs e);
}
