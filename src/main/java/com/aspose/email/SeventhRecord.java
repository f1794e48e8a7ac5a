package com.aspose.email;

/** MB resource record (type 7): the host of a mailbox. */
class SeventhRecord extends BlockBase
{
    private String mailboxHost;

    SeventhRecord()
    {
    }

    /**
     * Reads the record at offset. On return, offset and remaining point past its data, as the base
     * constructor left them.
     */
    SeventhRecord(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        offset[0] -= getSize();
        remaining[0] += getSize();
        mailboxHost = BinaryDecoder.readName(buffer, offset);
        offset[0] = end;
        remaining[0] = left;
    }

    String getMailboxHost()
    {
        return mailboxHost;
    }
}
