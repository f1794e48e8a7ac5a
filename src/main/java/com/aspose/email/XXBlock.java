package com.aspose.email;

/** An XXBLOCK: the list of the XBLOCKs that hold one value larger than an XBLOCK can describe. */
class XXBlock extends ChunkedDataIndex
{
    // an XBLOCK lists at most (8176 - 8) / 8 = 1021 data blocks
    static final int MAX_XBLOCK_DATA = XBlock.MAX_BLOCK_DATA * 1021;

    /** Writes the data as XBLOCKs, then the XXBLOCK that lists them; returns the XXBLOCK's location. */
    static ContextToken write(byte[] data, PstFile pst)
    {
        XXBlock block = new XXBlock();
        // Each step takes up to 8176 × 1021 = 8,347,696 bytes, so 10,000,000 bytes give two
        // XBLOCKs, of 8,347,696 and 1,652,304 bytes.
        for (int at = 0; at < data.length; at += MAX_XBLOCK_DATA)
        {
            byte[] part = new byte[Math.min(MAX_XBLOCK_DATA, data.length - at)];
            System.arraycopy(data, at, part, 0, part.length);
            // XBlock.write saves each XBLOCK's own descriptor; this list keeps only the entry of
            // its location.
            block.getBlockIds().addItem(XBlock.write(part, pst).getEntry());
        }
        block.setTotalSize(data.length);
        ContextToken info = pst.writeBlockRecord(block);
        pst.saveDescriptor(new PageHeader(info, block.getLength(), 2));
        return info;
    }
}
