package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.List;

/** Data of the event raised when linked resources are removed: their Content-IDs. */
class LinkedResourceRemovedEventArgs extends EventArgs {
    /**
     * The list is kept as given, not copied; onRemoved builds a fresh one for every event.
     */
    private final List<String> contentIds;

    LinkedResourceRemovedEventArgs(List<String> contentIds) {
        this.contentIds = contentIds;
    }

    List<String> getListContentId() {
        return contentIds;
    }
}
