package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The recipients of a message in row order. */
public class MapiRecipientCollection extends List<MapiRecipient>
{
    private final MapiMessageItemBase owner;

    public MapiRecipientCollection()
    {
        this(null);
    }

    MapiRecipientCollection(MapiMessageItemBase owner)
    {
        this.owner = owner;
    }

    public void addMapiRecipient(MapiRecipient recipient)
    {
        addItem(recipient);
    }

    public void insertMapiRecipient(int index, MapiRecipient recipient)
    {
        insertItem(index, recipient);
    }

    /** Adds a recipient with an SMTP address in the next row, in the string format and code page of the owner. */
    public void add(String emailAddress, String displayName, int recipientType)
    {
        // With no owner the format is 1; with an owner it is 1 only while the owner reports
        // Unicode storage as ok, else 0.
        int format = owner == null || owner.isStoreUnicodeOk() ? 1 : 0;
        // With no owner the code page is 0.
        int codePage = owner == null ? 0 : owner.getCodePage();
        // size() before the add is the new recipient's row number, so the third recipient gets 2.
        addItem(new MapiRecipient(emailAddress, displayName, recipientType, size(), format, codePage));
    }

    /** Adds the items of this collection to the target collection. */
    public void copyTo(MapiRecipientCollection target)
    {
        for (MapiRecipient item : this)
        {
            // Items go to the target through addItem in this collection's order, after the
            // target's own items.
            target.addItem(item);
        }
    }
}
