package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the event raised when a view leaves an {@link AlternateViewCollection}. */
class AlternateViewRemovedEventArgs extends EventArgs {
    private final AlternateView alternateView;

    /**
     * The view has already left the collection when this event is raised.
     */
    AlternateViewRemovedEventArgs(AlternateView alternateView) {
        this.alternateView = alternateView;
    }

    AlternateView getAlternateView() {
        return alternateView;
    }
}
