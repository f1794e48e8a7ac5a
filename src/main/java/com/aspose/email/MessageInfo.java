package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.xml.RecordFilter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
 * Summary of a message of a folder: its node, its folder and the properties of its
 * row in the folder's contents table (or of the message itself).
 */
public class MessageInfo
{
    // PidTagLtpRowId: the node id of the message in a contents table row
    private static final long LTP_ROW_ID = 0x67F20003L;
    private static final long PR_SUBJECT = 0x0037001FL;
    private static final long PR_SENDER_NAME = 0x0C1A001FL;
    private static final long PR_DISPLAY_TO = 0x0E04001FL;
    private static final long PR_MESSAGE_CLASS = 0x001A001FL;

    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    private final DirectoryEntry entry;
    private final DirectoryEntry parentEntry;
    private final byte[] storeKey;
    private String body;

    /** From the properties of the message node itself. */
    MessageInfo(IGenericEnumerator<MapiPropertyRecord> records, DirectoryEntry entry, DirectoryEntry folder, byte[] storeKey)
    {
        // If two records share a tag, the later one replaces the earlier one.
        while (records.hasNext())
        {
            MapiPropertyRecord record = records.next();
            properties.set_Item(record.getTag(), record.toDefaultProperty());
        }
        this.entry = entry;
        this.parentEntry = folder;
        this.storeKey = storeKey;
    }

    /** From a row of the folder's contents table; the row id is the message node id. */
    MessageInfo(StoreEntry row, DirectoryEntry folder, byte[] storeKey, RecordFilter filter)
    {
        for (MapiPropertyRecord record : row)
        {
            properties.set_Item(record.getTag(), record.toDefaultProperty());
        }
        MapiProperty rowId = properties.get_Item(LTP_ROW_ID);
        // The mask reads the row id as unsigned, so -2 becomes 4294967294. A row with no row id
        // gives a null entry.
        this.entry = rowId == null ? null : new DirectoryEntry(rowId.getInt32() & 0xFFFFFFFFL);
        this.parentEntry = folder;
        this.storeKey = storeKey;
    }

    public MapiPropertyCollection getProperties()
    {
        return properties;
    }

    DirectoryEntry getEntry()
    {
        return entry;
    }

    DirectoryEntry getDirectoryEntry()
    {
        return entry;
    }

    DirectoryEntry getParentEntry()
    {
        return parentEntry;
    }

    /** The entry id of the message: its node id packed with the store's record key. */
    public byte[] getEntryId()
    {
        // Null when the entry is null, as for a table row with no row id.
        return entry == null ? null : ByteArrays.packWithChecksum(entry, storeKey);
    }

    public String getEntryIdString()
    {
        byte[] id = getEntryId();
        return id == null ? null : ConversionHelper.bytesToString(id);
    }

    public String getSubject()
    {
        return getString(PR_SUBJECT);
    }

    public String getSenderRepresentativeName()
    {
        return getString(PR_SENDER_NAME);
    }

    public String getDisplayTo()
    {
        return getString(PR_DISPLAY_TO);
    }

    public String getMessageClass()
    {
        return getString(PR_MESSAGE_CLASS);
    }

    String getBody()
    {
        return body;
    }

    void setBody(String value)
    {
        body = value;
    }

    private String getString(long unicodeTag)
    {
        MapiProperty p = properties.get_Item(unicodeTag);
        if (p == null)
        {
            // Falls back from the Unicode type 0x001F to the 8-bit type 0x001E. For example,
            // 0x0037001F becomes 0x0037001E.
            p = properties.get_Item((unicodeTag & 0xFFFF0000L) | 0x001E);
        }
        return p == null ? null : p.getString();
    }

    /**
     * Whether the summary meets a query restriction: a node with children matches when all of
     * its children match; a condition node compares the named property of the summary.
     */
    boolean matches(RecordFilter filter)
    {
        if (filter == null)
        {
            return true;
        }
        // A group node has children and attributes but no PROPERTY attribute. It matches only when
        // every RecordFilter child matches, and children of other types are skipped.
        if (filter.hasChildNodes() && filter.getAttributes() != null && filter.getAttributes().getNamedItem(QueryFieldNames.PROPERTY) == null)
        {
            for (Object child : filter.getChildren())
            {
                if (child instanceof RecordFilter && !matches((RecordFilter) child))
                {
                    return false;
                }
            }
            return true;
        }
        // A node with neither a group shape nor a PROPERTY attribute never matches. This includes
        // a node with children but no attributes.
        if (filter.getAttributes() == null || filter.getAttributes().getNamedItem(QueryFieldNames.PROPERTY) == null)
        {
            return false;
        }
        String key = filter.getAttributes().getNamedItem(QueryFieldNames.PROPERTY).getValue();
        String operator = filter.getAttributes().getNamedItem(QueryFieldNames.OPERATOR).getValue();
        String value = filter.getAttributes().getNamedItem(QueryFieldNames.VALUE).getValue();
        PropertyDescriptor descriptor = KnownPropertyList.getValues().findByName(key);
        if (!(descriptor instanceof PidTagPropertyDescriptor))
        {
            return false;
        }
        // & binds tighter than |, so the tag's type is replaced with 0x001F. getString can then
        // still fall back to 0x001E.
        String actual = getString(((PidTagPropertyDescriptor) descriptor).getTag() & 0xFFFF0000L | 0x001F);
        // The body is kept apart from the properties, so it is used only when no body property is
        // present.
        if (actual == null && descriptor == KnownPropertyList.BODY)
        {
            actual = body;
        }
        // A missing value never matches, whatever the operator.
        return actual != null && ByteArrays.compareStrings(actual, operator, value, true);
    }
}
