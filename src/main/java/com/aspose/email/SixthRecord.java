/*
 * Decodes an SOA record's data into its two domain names and five 32-bit counters, in the order
 * they appear on the wire. The base constructor consumes the record first; this constructor then
 * rereads that data.
 */
package com.aspose.email;

/** SOA resource record (type 6): the start of a zone of authority. */
class SixthRecord extends BlockBase
{
    private String primaryServer;
    private String responsibleMailbox;
    private long serial;
    private long refresh;
    private long retry;
    private long expire;
    private long minimumTtl;

    /**
     * Leaves the names null and the counters zero.
     */
    SixthRecord()
    {
    }

    SixthRecord(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        offset[0] -= getSize();
        remaining[0] += getSize();
        // The names are read with the offset alone, so compressed names that point elsewhere in
        // the message are followed by the decoder.
        primaryServer = BinaryDecoder.readName(buffer, offset);
        responsibleMailbox = BinaryDecoder.readName(buffer, offset);
        // Each counter is read as unsigned into a long, so 0xFFFFFFFF becomes 4294967295, not -1.
        serial = BinaryDecoder.readUInt32(buffer, offset, remaining);
        refresh = BinaryDecoder.readUInt32(buffer, offset, remaining);
        retry = BinaryDecoder.readUInt32(buffer, offset, remaining);
        expire = BinaryDecoder.readUInt32(buffer, offset, remaining);
        minimumTtl = BinaryDecoder.readUInt32(buffer, offset, remaining);
        // Restoring the saved position leaves the caller just past this record, however many bytes
        // the names took.
        offset[0] = end;
        remaining[0] = left;
    }

    String getPrimaryServer()
    {
        return primaryServer;
    }

    String getResponsibleMailbox()
    {
        return responsibleMailbox;
    }

    long getSerial()
    {
        return serial;
    }

    long getRefresh()
    {
        return refresh;
    }

    long getRetry()
    {
        return retry;
    }

    long getExpire()
    {
        return expire;
    }

    long getMinimumTtl()
    {
        return minimumTtl;
    }
}
