/*
 * Keeps the registered StorageProcessed handlers. After each add or remove, it rebuilds the
 * owner's single handler, so the storage holds one dispatcher standing for the whole list.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

/** The StorageProcessed event of a storage: its handler raises every registered handler in turn. */
class PersonalStorageClosure2 extends Event<StorageProcessedEventHandler>
{
    private final PersonalStorage owner;

    PersonalStorageClosure2(PersonalStorage owner)
    {
        this.owner = owner;
    }

    @Override
    public void add(StorageProcessedEventHandler handler)
    {
        super.add(handler);
        update();
    }

    @Override
    public void remove(StorageProcessedEventHandler handler)
    {
        super.remove(handler);
        update();
    }

    private void update()
    {
        // With no handlers left, the owner's handler becomes null. Otherwise a new dispatcher over
        // this list replaces the old one.
        owner.storageProcessedHandler = isEmpty() ? null : new StorageProcessedEventDispatcher(this);
    }
}
