package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/** Handles the ItemMoved event of a folder or a storage. */
public abstract class ItemMovedEventHandler extends MulticastDelegate
{
    /**
     * Subclasses implement the reaction. The args carry the moved item and the destination folder.
     */
    public abstract void invoke(Object sender, ItemMovedEventArgs e);
}
