package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/** The "linked resource removed" event of an {@link AlternateViewCollection}. */
class AlternateViewCollection$3 extends Event<EventHandler> {
    final AlternateViewCollection this$0;

    /**
     * The relay is stored in the collection while its field initializers run. linkedResourceRelay
     * stays null until this field is set.
     */
    AlternateViewCollection$3(AlternateViewCollection collection) {
        this.this$0 = collection;
        collection.linkedResourceRelay = new LinkedResourceRemovedRelay(this);
    }
}
