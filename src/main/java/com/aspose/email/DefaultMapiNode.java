package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * The node for storage entries no specific node handles: every stream named
 * __substg1.0_TTTTtttt becomes the binary value of the property with that tag.
 */
class DefaultMapiNode implements MapiNode
{
    /**
     * Stays 0 until a matching stream is applied.
     */
    private long propertyId;

    public long getPropertyId()
    {
        return propertyId;
    }

    public void apply(MapiPropertyContainer container, MessageSource source, PropertyStreamCollection streams)
    {
        String name = source.getName();
        int at = StreamNames.SUBSTORAGE_PREFIX.length();
        MemoryStream stream = streams.getStream(name);
        // Streams that are missing, have a name shorter than the prefix plus eight characters, or
        // a different prefix (compared ignoring case) are skipped.
        if (stream == null || name.length() < at + 8
                || !name.regionMatches(true, 0, StreamNames.SUBSTORAGE_PREFIX, 0, at))
        {
            return;
        }
        // The eight hex digits after the prefix are the property tag; any other character there
        // throws NumberFormatException.
        propertyId = Long.parseLong(name.substring(at, at + 8), 16);
        container.setProperty(MapiProperty.createMapiPropertyFromBytes(propertyId, stream.toArray()));
    }
}
