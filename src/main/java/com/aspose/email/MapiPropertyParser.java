/*
 * Parses a byte buffer of 16-byte property records into a property container. apply fetches the
 * stream named by the message source and passes its buffer to parseProperties. parseProperties
 * first reads a header through parseRecord, then walks the records, storing only those whose type
 * is fixed-size. Positions travel in a one-element int array so the advance helpers can move them.
 * advanceOrFail throws MapiMessageParseException at the end of the buffer, which apply catches,
 * while tryAdvance just ends the loop.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class MapiPropertyParser extends PropertyHandlerBase
{
    @Override
    public void apply(MapiPropertyContainer propertyContainer, MessageSource messageSource, PropertyStreamCollection streamCollection)
    {
        ArgumentCheck.requireNotNull(streamCollection, StringDecoder.decode(new byte[]{}));
        try
        {
            parseProperties(propertyContainer, streamCollection.getStream(messageSource.getName()).getBuffer());
        }
        catch (MapiMessageParseException e)
        {
            // malformed data: keep the properties parsed so far
        }
    }

    /**
     * Assembles four bytes little-endian, starting from the highest byte and shifting each lower
     * one in; bytes 01 02 03 04 at offset yield 0x04030201.
     */
    public static long readUInt32At(byte[] buffer, int offset)
    {
        int i = (offset + 3);
        int res = buffer[i] & 0xFF;

        for (int j = 1; j < 4; j++)
        {
            res = (res << 8) + (buffer[i - j] & 0xFF);
        }

        return res;
    }

    public void parseRecord(MapiPropertyContainer propertyContainer, byte[] buffer, int[] pos)
    {
        int limit = buffer.length;

        advanceOrFail(pos, 8, limit);
        // Only the low byte of the header value is kept. It is stored under tag 0x66620003 with
        // kind 6, as the 8-byte array from BitConverter.getBytesInt64.
        long messageClass = MapiPropertyParser.readUInt32At(buffer, pos[0]) & 0xFF;
        propertyContainer.setProperty(new MapiProperty(0x66620003L, 6L, BitConverter.getBytesInt64(messageClass)));

        // the next value is read but not used
        advanceOrFail(pos, 4, limit);
        MapiPropertyParser.readUInt32At(buffer, pos[0]);

        // skip 8 more bytes when the next 8 bytes are all zero
        advanceOrFail(pos, 11, limit);
        boolean additionalZero = true;
        for (int i = 0; i < 8; i++)
            if (buffer[pos[0] + i] != 0)
                additionalZero = false;
        if (additionalZero) advanceOrFail(pos, 8, limit);
    }

    public void parseProperties(MapiPropertyContainer propertyContainer, byte[] buffer)
    {
        int offset = 0;
        int limit = buffer.length;
        int[] pos = new int[] {offset};
        this.parseRecord(propertyContainer, buffer, pos);

        // property records are 16 bytes each; stop at the end of the buffer

        long lastMatch = 0;
        int lastInstance = 0;

        while (true)
        {
            // A step of 16 is taken only while at least one byte remains beyond the new position,
            // so a trailing partial record is never read.
            if (!tryAdvance(pos, 16, limit)) break;
            offset = pos[0];

            // Each record is read from the 16 bytes ending at the new position: bytes 0-3 hold the
            // tag, byte 4 holds the kind, and bytes 8-15 hold the value.
            int start = offset - 15;
            long tag = buffer[start + 3] & 0xFF;

            // little-endian 32-bit property tag
            for (int i = 2; i >= 0; i--)
            {
                tag = (tag << 8) + (buffer[start + i] & 0xFF);
            }
            int kind = (int)(buffer[start + 4] & 0xFF);

            // Tags whose low word names a variable-size type are skipped here and never stored.
            if (!MapiProperty.isVariableSize(tag & 0xFFFF))
            {
                propertyContainer.setProperty(
                    createProperty(buffer, start + 8, 8, kind, tag));

            }
           }
    }

    static MapiProperty createProperty (byte[] buffer, long offset, long size, long kind, long tag)
    {
        byte[] value = new byte[(int) size];
        Array.copy(Array.boxing(buffer), offset, Array.boxing(value), 0, size);
        return new MapiProperty(tag, kind, value);
    }

    /**
     * Advances only when the new position stays strictly below limit, and otherwise throws. For
     * example, pos 0, amount 8 and limit 8 throws, so a field ending exactly at the buffer end
     * counts as out of range.
     */
    public static void advanceOrFail(int[] pos, int amount, int limit)
    {
        if (pos[0] + amount < limit)
            pos[0]+= amount;
        else
            throw new MapiMessageParseException();
    }

    /*
     * like advanceOrFail, but reports failure instead of throwing
     */
    public static boolean tryAdvance(int[] pos, int amount, int limit)
    {
        if (pos[0] + amount < limit)
        {
            pos[0] += amount;
            return true;
        }

        return false;
    }

    @Override
    public long getPropertyId()
    {
        return 9223372036854774807L;
    }
}
