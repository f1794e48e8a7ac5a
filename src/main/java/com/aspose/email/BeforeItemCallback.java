package com.aspose.email;

/** Called before each folder or message is restored, with that item. */
public interface BeforeItemCallback
{
    /**
     * args carries the folder or message about to be restored.
     */
    void invoke(ItemCallbackArgs args);
}
