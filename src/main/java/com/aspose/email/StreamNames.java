package com.aspose.email;

/** Names of the streams and storages of an MSG file (compound file layout of MS-OXMSG). */
final class StreamNames
{
    static final String PROPERTIES = "__properties_version1.0";
    static final String NAME_ID_STORAGE = "__nameid_version1.0";
    static final String RECIPIENT_PREFIX = "__recip_version1.0_#";
    static final String ATTACHMENT_PREFIX = "__attach_version1.0_#";
    static final String SUBSTORAGE_PREFIX = "__substg1.0_";
    // streams of the named property mapping storage
    static final long GUID_STREAM_TAG = 0x00020102L;
    static final long ENTRY_STREAM_TAG = 0x00030102L;
    static final long STRING_STREAM_TAG = 0x00040102L;

    private StreamNames()
    {
    }

    /** The stream that holds the value of a variable-size property: __substg1.0_TTTTtttt. */
    static String getPropertyStreamName(long propertyTag)
    {
        return SUBSTORAGE_PREFIX + hex8(propertyTag);
    }

    /** The stream that holds value number index of a multi-valued variable-size property: __substg1.0_TTTTtttt-XXXXXXXX. */
    static String getPropertyValueStreamName(long propertyTag, int index)
    {
        // Example: tag 0x1000101F with index 1 gives "__substg1.0_1000101F-00000001". An index of
        // -1 gives "FFFFFFFF".
        return getPropertyStreamName(propertyTag) + "-" + hex8(index & 0xFFFFFFFFL);
    }

    static String hex8(long value)
    {
        // Only the low 32 bits are used. Digits are upper case and padded to 8, so 0x37001F gives
        // "0037001F".
        String s = Long.toHexString(value & 0xFFFFFFFFL).toUpperCase();
        while (s.length() < 8)
        {
            s = "0" + s;
        }
        return s;
    }
}
