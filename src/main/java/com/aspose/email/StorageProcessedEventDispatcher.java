/*
 * Fans one storage-processed event out to every handler in the owner's invocation list, in
 * iteration order, passing each the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class StorageProcessedEventDispatcher extends StorageProcessedEventHandler {
    StorageProcessedEventDispatcher(final PersonalStorageClosure2 owner) {
        super();
        this.owner = owner;
    }

    final PersonalStorageClosure2 owner;

    @Override
    public void invoke(Object sender, StorageProcessedEventArgs e) {
        // The list is read on each call, so handlers added to the owner after this dispatcher was
        // built are included.
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
            StorageProcessedEventHandler h = (StorageProcessedEventHandler) iterator.next();
            h.invoke(sender, e);
        }
    }
}
