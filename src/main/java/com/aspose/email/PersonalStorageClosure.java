package com.aspose.email;

import com.aspose.email.system.Event;

/** The ItemMoved event of a storage: its handler raises every registered handler in turn. */
class PersonalStorageClosure extends Event<ItemMovedEventHandler>
{
    private final PersonalStorage owner;

    PersonalStorageClosure(PersonalStorage owner)
    {
        this.owner = owner;
    }

    @Override
    public void add(ItemMovedEventHandler handler)
    {
        super.add(handler);
        // The owner's handler is rebuilt after every change so it always matches the list.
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
        // The handler is null while no handler is registered, and otherwise a new dispatcher over
        // this list.
        owner.itemMovedHandler = isEmpty() ? null : new ItemMovedEventDispatcher(this);
    }
}
