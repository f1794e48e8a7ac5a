package com.aspose.email;

/**
 * A node that reads a stream entry of an MSG storage as the value of a string or binary
 * property and keeps track of the total size of the values read, which may not exceed getMaxSize.
 */
abstract class LengthRecord implements MapiNode
{
    private final int[] totalLength = new int[8];
    private long propertyId;

    /** Records the length of a value read for the container (subclasses choose the kind counted). */
    public abstract void applyLength(MapiPropertyContainer container, byte[] value, int[] length);

    /** The largest total size of the values. */
    public abstract long getMaxSize();

    public long getPropertyId()
    {
        return propertyId;
    }

    /** Adds the length of a value of the given kind to the totals; fails past getMaxSize. */
    protected void recordLength(int[] totals, int kind, long length)
    {
        // A kind outside 0..totals.length-1 is counted in slot 0 rather than rejected.
        int index = kind >= 0 && kind < totals.length ? kind : 0;
        long total = totals[index] + length;
        // The sum is a long, so this check catches a total past Integer.MAX_VALUE before the cast
        // below would wrap.
        if (total > getMaxSize() || total > Integer.MAX_VALUE)
        {
            throw new MapiMessageParseException();
        }
        totals[index] = (int) total;
    }

    /** Reads the entry's stream (named __substg1.0_TTTTtttt) and applies it under that tag. */
    public void apply(MapiPropertyContainer container, MessageSource source, PropertyStreamCollection streams)
    {
        com.aspose.email.system.io.MemoryStream stream = streams.getStream(source.getName());
        // No stream means nothing is counted or stored, and propertyId keeps its previous value.
        if (stream == null)
        {
            return;
        }
        String name = source.getName();
        int at = StreamNames.SUBSTORAGE_PREFIX.length();
        // A name too short for the eight hex digits leaves propertyId unchanged (0 on first use).
        if (name.length() >= at + 8)
        {
            // Parsed as a long so tags at or above 0x80000000 stay positive. For example,
            // "0037001F" gives 0x0037001F.
            propertyId = Long.parseLong(name.substring(at, at + 8), 16);
        }
        byte[] value = stream.toArray();
        // Runs before setProperty, so a value that breaks the size limit throws and is never
        // stored.
        applyLength(container, value, totalLength);
        container.setProperty(MapiProperty.createMapiPropertyFromBytes(propertyId, value));
    }
}
