package com.aspose.email.system;

/**
 * Base of event data; EMPTY is used for events with no data.
 */
public class EventArgs {
    /**
     * Has no state, so this one shared instance serves every raise.
     */
    public static final EventArgs Empty = new EventArgs();

    public EventArgs() {
    }
}
