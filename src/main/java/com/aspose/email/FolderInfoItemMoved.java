package com.aspose.email;

import com.aspose.email.system.Event;

/** The ItemMoved event of a folder: its handler raises every registered handler in turn. */
class FolderInfoItemMoved extends Event<ItemMovedEventHandler>
{
    private final FolderInfo owner;

    FolderInfoItemMoved(FolderInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public void add(ItemMovedEventHandler handler)
    {
        super.add(handler);
        update();
    }

    @Override
    public void remove(ItemMovedEventHandler handler)
    {
        super.remove(handler);
        update();
    }

    private void update()
    {
        // Rebuilt on every add or remove, and null once the last handler is gone, so the folder
        // can tell when none are registered.
        owner.itemMovedHandler = isEmpty() ? null : new ItemMovedForwarder(this);
    }
}
