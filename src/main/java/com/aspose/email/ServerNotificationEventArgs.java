package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** A change reported by the server for one well-known folder: the folder and the event type bits. */
public class ServerNotificationEventArgs extends EventArgs
{
    private final int folder;
    private int eventTypes;

    public ServerNotificationEventArgs(int folder, int eventTypes)
    {
        this.folder = folder;
        this.eventTypes = eventTypes;
    }

    public final int getFolder()
    {
        return folder;
    }

    public final int getEventTypes()
    {
        return eventTypes;
    }

    /**
     * The event type bits can be replaced after construction; the folder cannot.
     */
    public final void setEventTypes(int value)
    {
        eventTypes = value;
    }
}
