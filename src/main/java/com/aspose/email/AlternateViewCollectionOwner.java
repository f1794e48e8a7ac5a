/*
 * The event object for a removed view. Its constructor also creates an AlternateViewRemovedHandler
 * bound to this event and stores it as the collection's viewRemovedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/** The "view removed" event of an {@link AlternateViewCollection}. */
class AlternateViewCollectionOwner extends Event<EventHandler> {
    final AlternateViewCollection this$0;

    AlternateViewCollectionOwner(AlternateViewCollection collection) {
        this.this$0 = collection;
        collection.viewRemovedHandler = new AlternateViewRemovedHandler(this);
    }
}
