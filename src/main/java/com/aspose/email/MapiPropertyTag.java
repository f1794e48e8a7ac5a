package com.aspose.email;

/** Tags of MAPI properties (property id in the high word, type in the low word). */
final class MapiPropertyTag
{
    static final long PR_ATTACH_METHOD = 0x37050003L;
    static final long PR_CREATION_TIME = 0x30070040L;
    static final long PR_MESSAGE_LOCALE_ID = 0x3FF10003L;

    private MapiPropertyTag()
    {
    }

    /** The canonical name of a known property with this tag's id, or an empty string. */
    static String getPropertyName(long tag)
    {
        // Only the id is looked up, so 0x3001001E and 0x3001001F give the same name.
        int id = (int) ((tag >> 16) & 0xFFFF);
        PropertyDescriptor d = KnownPropertyList.getValues().findByTagId(id);
        return d == null || d.getCanonicalName() == null ? "" : d.getCanonicalName();
    }
}
