package com.aspose.email;

/** A resource record (type 28, AAAA): an IPv6 address. */
class CategoryIndexMapper extends BlockBase
{
    private String address;

    CategoryIndexMapper()
    {
    }

    CategoryIndexMapper(byte[] buffer, int[] offset, int[] remaining)
    {
        super(buffer, offset, remaining);
        int end = offset[0];
        int left = remaining[0];
        // the record data are the getSize() bytes just read: step back to read them, then restore
        int start = offset[0] - getSize();
        StringBuilder sb = new StringBuilder();
        // Reads at most 8 groups of two bytes; fewer than 16 data bytes give fewer groups.
        for (int i = 0; i + 1 < 16 && i + 1 < getSize(); i += 2)
        {
            if (i > 0)
            {
                sb.append(':');
            }
            int group = ((buffer[start + i] & 0xFF) << 8) | (buffer[start + i + 1] & 0xFF);
            // Hex without leading zeros, e.g. 0x0D 0xB8 gives db8. Zero groups are written as 0
            // and never shortened.
            sb.append(Integer.toHexString(group));
        }
        address = sb.toString();
        offset[0] = end;
        remaining[0] = left;
    }

    /** The address as eight colon-separated hexadecimal groups. */
    String getAddress()
    {
        return address;
    }
}
