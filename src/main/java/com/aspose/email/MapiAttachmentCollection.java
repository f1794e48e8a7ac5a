package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The attachments of a message in table order. */
public class MapiAttachmentCollection extends List<MapiAttachment>
{
    private final MapiMessageItemBase owner;

    public MapiAttachmentCollection()
    {
        this(null);
    }

    MapiAttachmentCollection(MapiMessageItemBase owner)
    {
        this.owner = owner;
    }

    /** Adds the attachment; an attachment of an item resolves its named properties through the item. */
    public void addMapiAttachment(MapiAttachment attachment)
    {
        if (owner != null)
        {
            attachment.setMessageItem(owner);
        }
        addItem(attachment);
    }
}
