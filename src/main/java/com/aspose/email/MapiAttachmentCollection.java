package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The attachments of a message in table order. */
public class MapiAttachmentCollection extends List<MapiAttachment>
{
    private final MapiMessageItemBase owner;

    public MapiAttachmentCollection()
    {
        // Without an owner, added attachments are bound to no item, and add uses format 1 with
        // code page 0.
        this(null);
    }

    MapiAttachmentCollection(MapiMessageItemBase owner)
    {
        this.owner = owner;
    }

    /** Adds the attachment; an attachment of an item resolves its named properties through the item. */
    public void addMapiAttachment(MapiAttachment attachment)
    {
        // The owner is bound before the attachment is added. copyTo skips this step and leaves
        // each attachment's binding as it is.
        if (owner != null)
        {
            attachment.setMessageItem(owner);
        }
        addItem(attachment);
    }

    /** Adds a file attachment with the given name and content, in the owner's string format and code page. */
    public void add(String name, byte[] data)
    {
        // Format 1 is used unless the owner cannot store Unicode. The index is the current size,
        // so the fourth attachment gets 3.
        int format = owner == null || owner.isStoreUnicodeOk() ? 1 : 0;
        int codePage = owner == null ? 0 : owner.getCodePage();
        addMapiAttachment(new MapiAttachment(name, data, size(), format, false, codePage));
    }

    /** Adds the items of this collection to the target collection. */
    public void copyTo(MapiAttachmentCollection target)
    {
        // Each instance is passed to addItem directly, bypassing addMapiAttachment, so the
        // target's owner is not bound.
        for (MapiAttachment item : this)
        {
            target.addItem(item);
        }
    }
}
