package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** The recipients of a message in row order. */
public class MapiRecipientCollection extends List<MapiRecipient>
{
    public MapiRecipientCollection()
    {
    }

    public void addMapiRecipient(MapiRecipient recipient)
    {
        addItem(recipient);
    }

    public void insertMapiRecipient(int index, MapiRecipient recipient)
    {
        java.util.ArrayList<MapiRecipient> rest = new java.util.ArrayList<MapiRecipient>();
        while (size() > index)
        {
            rest.add(get_Item(index));
            removeAt(index);
        }
        addItem(recipient);
        for (MapiRecipient r : rest)
        {
            addItem(r);
        }
    }

    /** Adds a recipient with an SMTP address in the next row; strings are stored as Unicode. */
    public void add(String emailAddress, String displayName, int recipientType)
    {
        addItem(new MapiRecipient(emailAddress, displayName, recipientType, size(), 1, 0));
    }
}
