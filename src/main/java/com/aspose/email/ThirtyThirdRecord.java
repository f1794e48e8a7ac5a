package com.aspose.email;

/** SRV resource record (type 33, RFC 2782): the server of a service. */
class ThirtyThirdRecord extends BlockBase
{
    private int priority;
    private int weight;
    private int port;
    private String target;

    ThirtyThirdRecord()
    {
    }

    ThirtyThirdRecord(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        offset[0] -= getSize();
        remaining[0] += getSize();
        // The three fields are unsigned 16-bit; the mask keeps 65535 as 65535 rather than -1.
        priority = BinaryDecoder.readUInt16(buffer, offset, remaining) & 0xFFFF;
        weight = BinaryDecoder.readUInt16(buffer, offset, remaining) & 0xFFFF;
        port = BinaryDecoder.readUInt16(buffer, offset, remaining) & 0xFFFF;
        target = BinaryDecoder.readName(buffer, offset);
        // Restores the position to the end of the record data, whatever the field reads consumed.
        offset[0] = end;
        remaining[0] = left;
    }

    int getPriority()
    {
        return priority;
    }

    int getWeight()
    {
        return weight;
    }

    int getPort()
    {
        return port;
    }

    String getTarget()
    {
        return target;
    }
}
