package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** A block B-tree entry of the 4K-page format (version 0x24): also gives the inflated size of the block. */
class CompressedPageHeader extends PageHeader
{
    private final int uncompressedSize;

    /** bid 8, ib 8, cb 2, cRef 2, cbInflated 4. */
    CompressedPageHeader(byte[] body, int formatType)
    {
        super(body, 0);
        // Bytes 20 to 23 hold the inflated size. A body shorter than 24 bytes has none, so the
        // stored size is used.
        uncompressedSize = body.length >= 24 ? BitConverter.toInt32(body, 20) : getSize();
    }

    int getUncompressedSize()
    {
        // An inflated size of zero also falls back to the stored size.
        return uncompressedSize == 0 ? getSize() : uncompressedSize;
    }
}
