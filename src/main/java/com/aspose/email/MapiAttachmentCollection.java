package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The attachments of a message in table order. */
public class MapiAttachmentCollection extends List<MapiAttachment>
{
    public MapiAttachmentCollection()
    {
    }

    public void addMapiAttachment(MapiAttachment attachment)
    {
        addItem(attachment);
    }
}
