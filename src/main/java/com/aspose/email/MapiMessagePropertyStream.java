package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/**
 * Property stream of a top-level message: 8 reserved bytes, next recipient id, next attachment id,
 * recipient count, attachment count, 8 reserved bytes, then the records.
 */
class MapiMessagePropertyStream extends MapiPropertyStream
{
    private int recipientCount;
    private int attachmentCount;

    MapiMessagePropertyStream(MapiPropertyCollection properties)
    {
        super(properties);
    }

    MapiMessagePropertyStream(MapiPropertyCollection properties, int recipientCount, int attachmentCount)
    {
        super(properties);
        this.recipientCount = recipientCount;
        this.attachmentCount = attachmentCount;
    }

    /**
     * Layout: bytes 0-7 and 24-31 stay zero as reserved. Bytes 8 and 12 hold the next recipient
     * and attachment ids, and bytes 16 and 20 hold the two counts.
     */
    protected byte[] getHeader()
    {
        byte[] header = new byte[32];
        // The next ids are set equal to the counts, as for objects numbered from 0 in order.
        System.arraycopy(BitConverter.getBytesInt32(recipientCount), 0, header, 8, 4);
        System.arraycopy(BitConverter.getBytesInt32(attachmentCount), 0, header, 12, 4);
        System.arraycopy(BitConverter.getBytesInt32(recipientCount), 0, header, 16, 4);
        System.arraycopy(BitConverter.getBytesInt32(attachmentCount), 0, header, 20, 4);
        return header;
    }

    /** The stream for a message with the given numbers of recipients and attachments. */
    MemoryStream save(int recipients, int attachments)
    {
        // Replaces the counts given to the constructor; later headers use these.
        recipientCount = recipients;
        attachmentCount = attachments;
        return getContent();
    }
}
