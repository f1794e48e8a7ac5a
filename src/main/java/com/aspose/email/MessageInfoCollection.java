package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A list of message summaries of a folder. */
public class MessageInfoCollection extends List<MessageInfo>
{
    /**
     * An empty list, filled by whoever lists the folder.
     */
    public MessageInfoCollection()
    {
    }
}
