/*
 * Streams bytes into fixed 8176-byte data blocks written through a PstFile, grouping their
 * references into index nodes of up to 1021 entries and, once more than one index node exists, a
 * meta index above them. loadFromReference resumes an existing stream by reloading its last
 * partial data block into the buffer and recording the reloaded tail references for rewriting.
 * Callers first load or set a buffer, then call write repeatedly and finish exactly once; finish
 * returns the top-level reference, which is a single data block, an index node or a meta index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class PageTreeWriter
{
    /**
     * References to full data blocks not yet covered by an index node; cleared each time an index
     * node is written.
     */
    private final IGenericList<TaggedValue> blocks = new List<TaggedValue>();
    /**
     * References to every index node written or reloaded so far; writeMetaBlock lists them all.
     */
    private final IGenericList<TaggedValue> indexBlocks = new List<TaggedValue>();
    private final PstFile writer;
    /**
     * Pending bytes of the current, not yet written data block.
     */
    private byte[] buffer;

    /**
     * References reloaded by loadFromReference; finish passes each of them to rewriteBlock.
     */
    private final IGenericList<TaggedValue> tailEntries = new List<TaggedValue>();

    PageTreeWriter(PstFile writer)
    {
        this.writer = writer;
    }

    void setBuffer(byte[] value)
    {
        buffer = value;
    }

    void loadFromReference(DirectoryEntry refNodeName, DirectoryEntry unitNodeName)
    {
        FileRecord nodeRecord = writer.getNodeRecord(refNodeName);
        // Finds the entry for unitNodeName inside the subnode tree of the node named refNodeName.
        LeafRecord attr = writer.findEntry(nodeRecord.getSubnodeRef(), unitNodeName);

        Configurable block = writer.loadBlock(attr.getKeyAddress());
        tailEntries.addItem(attr.getKeyAddress());
        if(Bits.isInstance(block, ByteDataBlock.class))
        {
            // A lone data block: its bytes become the buffer, and new writes append after them.
            buffer = ((ByteDataBlock)block).getData();
        }
        else
        {
            ChunkedDataNode root = Bits.asType(block, ChunkedDataNode.class);
            if (root != null)
            {
                restoreFromIndex(root);
            }
            else
            {
                restoreFromDataIndex(Bits.asType(block, ChunkedDataIndex.class));
            }
        }
    }

    void write(byte[] data)
    {
        // Flushes when appending would push the buffer past 8176 bytes; for example, a 8000-byte
        // buffer plus 300 bytes is padded with 176 zero bytes and written, and the new buffer then
        // holds the 300 bytes. Incoming data is never split across blocks.
        if(buffer != null && buffer.length <= 8176 && buffer.length + data.length > 8176)
        {
            // Zero padding keeps every full block at exactly 8176 bytes, which lets finish compute
            // lengths as a block count times 8176.
            buffer = ByteArrays.concatArrays(buffer, new byte[8176 - buffer.length]);
            blocks.addItem(writer.writeBlock(buffer));
            buffer = null;
            // At 1021 blocks, an index node covering 1021 * 8176 = 8,347,696 bytes is written and
            // the block list starts over.
            if(blocks.size() == 1021)
            {
                writeIndexBlock(blocks.size() * 8176);
            }
        }
        buffer = ByteArrays.concatArrays(buffer, data);
    }

    TaggedValue finish()
    {
        // Counts only the bytes after the last index node.
        long length = blocks.size() * 8176 + (buffer != null ? buffer.length : 0);
        // Adds a full 8,347,696 bytes for each earlier index node; for example, with 2 index
        // nodes, 3 blocks and 100 buffered bytes the total is 16,695,392 + 24,528 + 100 =
        // 16,720,020.
        long size = indexBlocks.size() * 1021 * 8176 + length;

        for (TaggedValue tailEntry : tailEntries)
        {
            writer.rewriteBlock(tailEntry);
        }
        // Once any index node exists, the result has to be a meta index over all of them.
        if(indexBlocks.size() != 0)
        {
            if(buffer != null)
            {
                blocks.addItem(writer.writeBlock(buffer));
                buffer = null;
            }
            // The final, partial index node covers only the remaining length and is added to
            // indexBlocks, so the meta index includes it.
            writeIndexBlock(length);
            return writeMetaBlock(size);
        }
        if(blocks.size() != 0)
        {
            if(buffer != null)
            {
                blocks.addItem(writer.writeBlock(buffer));
                buffer = null;
            }
            // Data blocks without any earlier index node are covered by a single index node, whose
            // reference is returned.
            return writeIndexBlock(length);
        }
        else
        {
            // Nothing was flushed, so the buffer itself is written as the only block.
            return writer.writeBlock(buffer);
        }
    }

    private TaggedValue writeIndexBlock(long length)
    {
        ChunkedDataNode indexBlock = new ChunkedDataNode();
        // The entry count is masked to 16 bits; write caps it at 1021 before an index node is
        // written.
        indexBlock.setEntryCount (blocks.size() & 0xFFFF);
        indexBlock.setDataSize (length);
        for (TaggedValue value : blocks)
        {
            indexBlock.getEntries().addItem(value);
        }
        ContextToken token = writer.writeBlockRecord(indexBlock);

        // The descriptor pairs the new token with the node's size, masked to 16 bits, and the
        // constant 2.
        writer.saveDescriptor(new PageHeader(token, indexBlock.blockSize() & 0xFFFF, 2));
        // Clearing here keeps each index node limited to the blocks written since the previous
        // one.
        blocks.clear();
        indexBlocks.addItem(token.getEntry());

        return token.getEntry();
    }

    private void restoreFromIndex(ChunkedDataNode indexBlock)
    {
        for(int i = 0; i < indexBlock.getEntries().size(); i++)
        {
            // All entries except the last are full blocks and return to the block list.
            if(i != indexBlock.getEntries().size() - 1)
            {
                blocks.addItem(indexBlock.getEntries().get_Item(i));
            }
            else
            {
                tailEntries.addItem(indexBlock.getEntries().get_Item(i));
                // The last entry is the still-growing data block: its bytes are reloaded into the
                // buffer and its reference is kept for rewriting.
                buffer = ((ByteDataBlock)writer.loadBlock(indexBlock.getEntries().get_Item(i))).getData();
            }
        }
    }

    private void restoreFromDataIndex(ChunkedDataIndex metaIndexBlock)
    {
        for(int i = 0; i < metaIndexBlock.getChildren().size(); i++)
        {
            // Every child except the last is a complete index node.
            if(i != metaIndexBlock.getChildren().size() - 1)
            {
                indexBlocks.addItem(metaIndexBlock.getChildren().get_Item(i));
            }
            else
            {
                tailEntries.addItem(metaIndexBlock.getChildren().get_Item(i));
                // The last index node is reopened so its blocks and tail data become the current
                // working state.
                restoreFromIndex((ChunkedDataNode)writer.loadBlock(metaIndexBlock.getChildren().get_Item(i)));
            }
        }
    }

    private TaggedValue writeMetaBlock(long size)
    {
        ChunkedDataIndex metaIndexBlock = new ChunkedDataIndex();
        metaIndexBlock.setCount (indexBlocks.size() & 0xFFFF);
        metaIndexBlock.setTotalSize (size);
        for (TaggedValue value : indexBlocks)
        {
            metaIndexBlock.getChildren().addItem(value);
        }
        ContextToken token = writer.writeBlockRecord(metaIndexBlock);

        // The descriptor takes computeSize, masked to 16 bits, together with the constant 2.
        writer.saveDescriptor(new PageHeader(token, metaIndexBlock.computeSize() & 0xFFFF, 2));

        return token.getEntry();
    }
}
