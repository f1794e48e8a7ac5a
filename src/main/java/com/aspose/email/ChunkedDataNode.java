/*
 * Models a node that lists the ids of a value's data blocks, each block holding at most 8176 bytes
 * of the value. It also writes, replaces and appends those blocks through PstFile. Each write
 * stores the new bytes first, then registers or swaps their descriptor, then rewrites this node at
 * a new offset and repoints its own descriptor. Once the node holds 0x3fd entries, an append
 * creates a second node and an index that covers both. The entries list is shared with the base
 * class's block id list.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** An XBLOCK: the ids of the data blocks of one value ([MS-PST] 2.2.2.8.3.2.1). */
class ChunkedDataNode extends DataTreeBlock {
    /**
     * Same list object the base class returns from getBlockIds, so adding or replacing entries
     * here also changes the base class's block ids.
     */
    private final List<TaggedValue> entries = getBlockIds();

    ChunkedDataNode() {
        // Passes the same value that getType returns.
        super(1);
    }

    public final List<TaggedValue> getEntries() {
        return entries;
    }

    public final long getDataSize() {
        return getTotalSize();
    }

    public final void setDataSize(long value) {
        setTotalSize(value);
    }

    /**
     * Eight bytes per entry plus eight for the header; with 3 entries this gives 8 * 4 = 32.
     */
    public int blockSize() {
        return 0x08 * (getEntries().size() + 1);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    ContextToken createTransform(DirectoryEntry descriptorId, TaggedValue position, byte[] bytes, PstFile pstFile) {
        if (bytes == null || bytes.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
        }

        if (bytes.length > 0x1ff0) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        ContextToken offset = pstFile.writeBytes(bytes, true);
        PageHeader desc = pstFile.getDescriptor(position);
        PageHeader descriptor = new PageHeader(offset, (int) Array.boxing(bytes).getLength(), desc.getRefCount());
        pstFile.replaceDescriptor(desc, descriptor);
        // Adjusts the total by the size difference, reading the total as unsigned 32-bit and the
        // block sizes as their low 16 bits. For example, a total of 10000 with an 8176-byte block
        // replaced by 5000 bytes gives 10000 - 8176 + 5000 = 6824.
        setDataSize((getDataSize() & 0x00000000FFFFFFFFL) - (desc.getSize() & 0x00000000FFFF) + (descriptor.getSize() & 0x00000000FFFF));

        // Every entry with a matching id is repointed, not just the first.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get_Item(i).getId() == position.getId()) {
                entries.set_Item(i, offset.toTaggedValue());
            }
        }

        // The node's old descriptor must be read before the node is rewritten, because its ref
        // count is carried over to the new descriptor.
        desc = pstFile.getDescriptor(getDescriptor().getDataId());
        offset = pstFile.writeBlockRecord(this);
        descriptor = new PageHeader(offset, blockSize(), desc.getRefCount());
        if (descriptorId != null) {
            pstFile.updateNodeDescriptor(descriptorId, descriptor);
        } else {
            pstFile.replaceDescriptor(desc, descriptor);
        }

        return offset;
    }

    @Override
    ContextToken createTransformNoParams(DirectoryEntry descriptorId, byte[] bytes, PstFile pstFile) {
        if (bytes == null || bytes.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
        }

        if (bytes.length > 0x1ff0) // Chunks uses blocks and therefore maxLength is equal to 8176
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        ContextToken offset = pstFile.writeBytes(bytes, true);
        // New descriptors start with a ref count of 2.
        PageHeader descriptor0 = new PageHeader(offset, (int) Array.boxing(bytes).getLength(), 2);
        pstFile.saveDescriptor(descriptor0);
        // In the full case this node is left unchanged. The new block goes into a fresh one-entry
        // node, and an index with two children (this node's data id, then the new node) is written
        // above them. Its total is this node's size plus the new bytes.
        if (getEntries().size() == 0x3fd) //blocks limit in the one chunk
        {
            //Create new ChunkedDataNode
            ChunkedDataNode newChunk = new ChunkedDataNode();
            newChunk.setEntryCount(1);
            newChunk.setDataSize((long) Array.boxing(bytes).getLength());
            newChunk.getEntries().addItem(offset.toTaggedValue());
            ContextToken dataNodeOffset = pstFile.writeBlockRecord(newChunk);
            pstFile.saveDescriptor(new PageHeader(dataNodeOffset, newChunk.blockSize(), 2));
            //Create index
            ChunkedDataIndex index = new ChunkedDataIndex();
            index.setCount(2);
            index.setTotalSize((getDataSize() & 0x00000000FFFFFFFFL) + Array.boxing(bytes).getLength());
            index.getChildren().addItem((getDescriptor().getDataId()));
            index.getChildren().addItem(dataNodeOffset.toTaggedValue());
            PageHeader dataNodeDescriptor = pstFile.getDescriptor(getDescriptor().getDataId());
            ContextToken indexOffset = pstFile.writeBlockRecord(index);
            PageHeader indexDescriptor = new PageHeader(indexOffset,
                    (int) (index.computeSize() & 0x00000000FFFF), dataNodeDescriptor.getRefCount());
            if (descriptorId != null) {
                pstFile.setNodeDescriptor(descriptorId, indexDescriptor);
            } else {
                pstFile.saveDescriptor(indexDescriptor);
            }

            return indexOffset;
        } 
        //otherwise continue filling
        getEntries().addItem(offset.toTaggedValue());
        // Count, size and entries are all updated before the node is rewritten, so the written
        // record includes the new block.
        setEntryCount(getEntryCount() + 1);
        setDataSize((getDataSize() & 0x00000000FFFFFFFFL) + (Array.boxing(bytes).getLength() & 0x00000000FFFFFFFFL));
        PageHeader desc = pstFile.getDescriptor(getDescriptor().getDataId());
        offset = pstFile.writeBlockRecord(this);
        PageHeader descriptor = new PageHeader(offset, (int) (blockSize() & 0x00000000FFFF), desc.getRefCount());
        if (descriptorId != null) {
            pstFile.updateNodeDescriptor(descriptorId, descriptor);
        } else {
            pstFile.replaceDescriptor(desc, descriptor);
        }

        return offset;
    }

    /** Releases the block and, when it is gone, the data blocks it names. */
    @Override
    public void free(PstFile pstFile) {
        ArgumentChecks.requireNotNull(pstFile, StringDecoder.decode(new byte[] {  }));
        PageHeader descItem = pstFile.getDescriptor(getDescriptor().getDataId());
        if (pstFile.writeDescriptorBlock(descItem, false, getTrailer())) {
            for (TaggedValue entry : getEntries()) {
                pstFile.rewriteBlock(entry);
            }
        }
    }


	/**
	 * Writes the data as blocks of at most 8176 bytes each.
	 * @param data The data to write.
	 * @param pstFile The file to write to.
	 * @return The root chunked data node offset.
	 */
	static ContextToken writeChunked(byte[] data, PstFile pstFile)
	{
		// Every full 8176-byte slice reuses this buffer; only the shorter tail gets a new one. For
		// example, 20000 bytes gives blocks of 8176, 8176 and 3648.
		byte[] buffer = new byte[0x1ff0];
		int i = 0;		
		ChunkedDataNode root = new ChunkedDataNode();
		IGenericList<PageHeader> leafDescriptors = new List<PageHeader>();
		// Empty data leaves the root with no entries, a data size of 0 and a block size of 8.
		while (i < data.length)
		{
			if (data.length - i < buffer.length)
			{
				buffer = new byte[data.length - i];
			}

			ArrayCopyUtil.copy(Array.boxing(data), i, Array.boxing(buffer), 0, buffer.length);
			i += buffer.length;
            ContextToken offset = pstFile.writeBytes(buffer, true);
			leafDescriptors.addItem(new PageHeader(offset, (int) Array.boxing(buffer).getLength(), 2));
			root.getEntries().addItem(offset.toTaggedValue());
		}

		root.setEntryCount(root.getEntries().size());
		root.setDataSize((long) Array.boxing(data).getLength());
		ContextToken rootOffset = pstFile.writeBlockRecord(root);
		// The root's descriptor is queued after the leaf descriptors, and all of them are saved in
		// one call.
		leafDescriptors.addItem(new PageHeader(rootOffset, root.blockSize(), 2));
		pstFile.saveDescriptors(leafDescriptors);
		return rootOffset;
	}

	@Override
	int getBlockSize(PstFile pstFile) {
	    // Returns the entry count, not a byte length.
	    return (int) getEntryCount();
	}
	

	@Override
	public byte[] readData(PstFile pstFile) {		
		IGenericList<byte[]> data = new List<byte[]>();
		for (TaggedValue se : getEntries())
		{
			data.addItem(((ByteDataBlock) pstFile.loadBlock(se)).getData());			
		}

	    return ByteUtils.concat(data);
	}
	

	@Override
	public void collect(DirectoryEntry descriptorId, PstFile pstFile, IGenericList<TaggedValue> internalBlockIds) {	    
		for (TaggedValue entry : getEntries())
		{
			internalBlockIds.addItem(entry);
		}
	}
	
	@Override
    TaggedValue createParams(int index, PstFile pstFile) {        
        return (TaggedValue) getEntries().get_Item(index);
    }
}
