/*
 * Fans one item-moved event out to every handler in the owner's invocation list, in iteration
 * order, passing each the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedEventDispatcher extends ItemMovedEventHandler {
    ItemMovedEventDispatcher(final PersonalStorageClosure owner) {
        super();
        this.owner = owner;
    }

    final PersonalStorageClosure owner;

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {
        // The list is read on each call, so handlers added to the owner after this dispatcher was
        // built are included.
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
            ItemMovedEventHandler h = (ItemMovedEventHandler) iterator.next();
            h.invoke(sender, e);
        }
    }
}
