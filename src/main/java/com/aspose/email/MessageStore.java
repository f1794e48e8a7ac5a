package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/** The message store object of a personal storage (node 0x21): its record key, root entry id and display name. */
public final class MessageStore
{
    // PR_RECORD_KEY, PR_IPM_SUBTREE_ENTRYID, PR_DISPLAY_NAME_W
    private static final long RECORD_KEY = 0x0FF90102L;
    private static final long IPM_SUBTREE_ENTRYID = 0x35E00102L;
    private static final long DISPLAY_NAME = 0x3001001FL;

    private final MapiMessageStore engine;
    private final MapiPropertyCollection properties;

    MessageStore(MapiMessageStore engine)
    {
        this.engine = engine;
        // The properties are read once, here. Later reads use this copy, which changes only
        // through setProperty.
        this.properties = engine.readProperties(engine.getRootEntries());
    }

    /** The properties of the message store. */
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /** The record key: the unique id of the store that entry ids of its objects carry. */
    byte[] getRecordKey()
    {
        MapiProperty p = properties.get_Item(RECORD_KEY);
        return p == null ? null : p.getData();
    }

    /** The entry id of the root of the IPM subtree, null when the store has none. */
    byte[] getRootEntryId()
    {
        MapiProperty p = properties.get_Item(IPM_SUBTREE_ENTRYID);
        return p == null ? null : p.getData();
    }

    public String getDisplayName()
    {
        MapiProperty p = properties.get_Item(DISPLAY_NAME);
        if (p == null)
        {
            // Falls back to the same id with the 8-bit string type, tag 0x3001001E, when the
            // Unicode name is missing.
            p = properties.get_Item((DISPLAY_NAME & 0xFFFF0000L) | 0x001E);
        }
        String name = p == null ? null : p.getString();
        // Never null: a store without a name reads as an empty string.
        return name == null ? "" : name;
    }

    /** Renames the store and saves the new name. */
    public void changeDisplayName(String displayName)
    {
        // The name is always stored as the Unicode variant. An existing 8-bit name stays, but the
        // Unicode one is read first.
        setProperty(new MapiProperty(DISPLAY_NAME, com.aspose.email.internal.text.StringEncoder.getUnicode().getBytes(displayName)));
    }

    /** Sets a property of the store and saves it. */
    public void setProperty(MapiProperty property)
    {
        // The in-memory copy is updated before the save, so it shows the change even if saving
        // throws.
        properties.set_Item(property.getTag(), property);
        MapiPropertyCollection changed = new MapiPropertyCollection();
        // Only the changed property is handed to the engine, and it is committed at once.
        changed.add(property.getTag(), property);
        engine.saveRootProperties(changed);
        engine.commit();
    }
}
