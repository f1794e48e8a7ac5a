package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the MessageAdded event: the entry id and the message that was added. */
public class MessageAddedEventArgs extends EventArgs
{
    private final String entryId;
    private final MapiMessage message;

    /**
     * Both values are stored as given. getMessage returns that same message object.
     */
    MessageAddedEventArgs(String entryId, MapiMessage message)
    {
        this.entryId = entryId;
        this.message = message;
    }

    public String getEntryId()
    {
        return entryId;
    }

    public MapiMessage getMessage()
    {
        return message;
    }
}
