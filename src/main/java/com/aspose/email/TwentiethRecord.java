package com.aspose.email;

/** ISDN resource record (type 20): an ISDN address and an optional subaddress. */
class TwentiethRecord extends BlockBase
{
    private String address;
    private String subAddress;

    TwentiethRecord()
    {
    }

    TwentiethRecord(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        // Remember the position after the record so the caller resumes there, whatever the two
        // strings consume.
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        offset[0] -= getSize();
        remaining[0] += getSize();
        int dataEnd = offset[0] + getSize();
        address = BinaryDecoder.readString(buffer, offset, remaining);
        // The subaddress is read only when bytes of the record data remain after the address;
        // otherwise it stays null.
        subAddress = offset[0] < dataEnd ? BinaryDecoder.readString(buffer, offset, remaining) : null;
        offset[0] = end;
        remaining[0] = left;
    }

    String getAddress()
    {
        return address;
    }

    String getSubAddress()
    {
        return subAddress;
    }
}
