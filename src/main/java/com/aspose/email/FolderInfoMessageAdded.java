package com.aspose.email;

import com.aspose.email.system.Event;

/** The MessageAdded event of a folder: its handler raises every registered handler in turn. */
class FolderInfoMessageAdded extends Event<MessageAddedEventHandler>
{
    private final FolderInfo owner;

    FolderInfoMessageAdded(FolderInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void add(MessageAddedEventHandler handler)
    {
        super.add(handler);
        update();
    }

    @Override
    public void remove(MessageAddedEventHandler handler)
    {
        super.remove(handler);
        update();
    }

    private void update()
    {
        // Rebuilt on every add or remove, and null once the last handler is gone, so the folder
        // can tell when none are registered.
        owner.messageAddedHandler = isEmpty() ? null : new MessageAddedForwarder(this);
    }
}
