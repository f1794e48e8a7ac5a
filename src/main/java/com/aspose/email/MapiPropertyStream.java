/*
 * Turns a property collection into the bytes of an MSG property stream. getContent writes the
 * header that each subclass supplies, then one 16-byte record per property in the collection's
 * ascending tag order, then rewinds the stream. Subclasses only choose the header; the record
 * layout is shared by all of them.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/**
 * The property stream (__properties_version1.0) of an MSG object (MS-OXMSG 2.4): a header,
 * then one 16-byte record per property: tag, flags, and the value (fixed-size types)
 * or the size of the value stream (variable-size types).
 */
abstract class MapiPropertyStream
{
    // PROPATTR_READABLE | PROPATTR_WRITABLE
    private static final int DEFAULT_FLAGS = 6;

    /**
     * Holds the caller's collection by reference, not a copy, so getContent writes whatever the
     * collection holds at the time it runs.
     */
    private final MapiPropertyCollection properties;

    MapiPropertyStream(MapiPropertyCollection properties)
    {
        this.properties = properties == null ? new MapiPropertyCollection() : properties;
    }

    public String getName()
    {
        return StreamNames.PROPERTIES;
    }

    MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /** The header that precedes the property records. */
    protected abstract byte[] getHeader();

    public MemoryStream getContent()
    {
        MemoryStream stream = new MemoryStream();
        byte[] header = getHeader();
        stream.write(header, 0, header.length);
        writeRecords(stream);
        // Rewinds so that the caller reads or copies the stream from its first byte rather than
        // from its end.
        stream.setPosition(0);
        return stream;
    }

    protected void writeRecords(MemoryStream stream)
    {
        for (MapiProperty p : properties.getValues())
        {
            byte[] record = new byte[16];
            long tag = p.getTag();
            System.arraycopy(BitConverter.getBytesUInt32(tag), 0, record, 0, 4);
            record[4] = (byte) DEFAULT_FLAGS;
            int type = (int) (tag & 0xFFFF);
            byte[] data = p.getData() == null ? new byte[0] : p.getData();
            if (!MapiProperty.isVariableSize(type))
            {
                // Fixed-size values go inline in bytes 8 to 15: shorter data leaves the remaining
                // bytes zero, and longer data is cut at 8 bytes.
                System.arraycopy(data, 0, record, 8, Math.min(8, data.length));
            }
            else
            {
                long size;
                // Variable-size records hold a size instead of the value. String sizes count the
                // terminator, so 10 data bytes give 11 for 8-bit strings and 12 for Unicode.
                // Objects (0x000D) get 0xFFFFFFFF, and other types get the data length.
                switch (type)
                {
                    case 0x001E:
                        size = data.length + 1;
                        break;
                    case 0x001F:
                        size = data.length + 2;
                        break;
                    case 0x000D:
                        size = 0xFFFFFFFFL;
                        break;
                    default:
                        size = data.length;
                        break;
                }
                System.arraycopy(BitConverter.getBytesUInt32(size), 0, record, 8, 4);
            }
            stream.write(record, 0, 16);
        }
    }
}
