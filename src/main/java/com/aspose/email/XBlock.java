package com.aspose.email;

/** An XBLOCK: the list of the data blocks that hold one value larger than a data block. */
class XBlock extends ChunkedDataNode
{
    // the data of a block is at most 8192 bytes minus the 16-byte trailer
    static final int MAX_BLOCK_DATA = 8176;

    /** Writes the data as data blocks, then the XBLOCK that lists them; returns the XBLOCK's location. */
    static ContextToken write(byte[] data, PstFile pst)
    {
        // The data blocks are written first, since the XBLOCK records the id each write returns.
        XBlock block = new XBlock();
        // 20,000 bytes become blocks of 8176, 8176 and 1648 bytes. Empty data writes no data block
        // and a total size of 0.
        for (int at = 0; at < data.length; at += MAX_BLOCK_DATA)
        {
            byte[] part = new byte[Math.min(MAX_BLOCK_DATA, data.length - at)];
            System.arraycopy(data, at, part, 0, part.length);
            block.getBlockIds().addItem(pst.writeBlock(part));
        }
        block.setTotalSize(data.length);
        ContextToken info = pst.writeBlockRecord(block);
        pst.saveDescriptor(new PageHeader(info, block.getLength(), 2));
        return info;
    }
}
