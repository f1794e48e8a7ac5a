package com.aspose.email;

/** A resource record (type 1): an IPv4 address. */
class FirstRecord extends BlockBase
{
    private String address;

    FirstRecord()
    {
    }

    FirstRecord(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        offset[0] -= getSize();
        remaining[0] += getSize();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4 && i < getSize(); i++)
        {
            if (i > 0)
            {
                sb.append('.');
            }
            // & 0xFF turns a signed byte such as -64 into 192.
            sb.append(buffer[offset[0] + i] & 0xFF);
        }
        address = sb.toString();
        offset[0] = end;
        remaining[0] = left;
    }

    /** The address in dotted form. */
    String getAddress()
    {
        return address;
    }
}
