/*
 * Keeps the index block for a data stream too large for one block, whose entries point to data
 * nodes that each list up to 1021 data blocks. The static build method splits a byte array into
 * blocks of at most 8176 bytes, groups them into nodes and writes the index last. The two
 * transform methods change or append one data block, then rewrite the affected node and this index
 * and re-register their page headers. Reading, collecting, freeing and index lookup all walk the
 * children in list order through the PstFile.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * An index block whose 8-byte entries point to chunked data nodes.
 * The block size is 8 bytes per child entry plus 8 bytes of header.
 */
class ChunkedDataIndex extends DataTreeBlock
{
	private final byte leafKind = 1;
	private final byte indexKind = 2;
	/** The references to the child data nodes. */
	private final List<TaggedValue> children = getBlockIds();

	ChunkedDataIndex()
	{
		super(2);
	}

	public final List<TaggedValue> getChildren()
	{
		return children;
	}

	public byte getLeafKind()
	{
		return leafKind;
	}

	public byte getIndexKind()
	{
		return indexKind;
	}

	public int getCount()
	{
		// The stored entry count is kept apart from the children list; build and the append path
		// that adds a node set or increment it so the two agree.
		return getEntryCount();
	}

	public void setCount(int value)
	{
		setEntryCount(value);
	}

	public int computeSize()
	{
		// Each child reference takes 8 bytes and the header another 8, so three children give 8 *
		// 4 = 32 bytes.
		return (8 * (getChildren().size() + 1));
	}

	@Override
	public int getBlockType()
	{
		return 2;
	}

	@Override
	ContextToken createTransform(DirectoryEntry node, TaggedValue t, byte[] data, PstFile pstFile)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// 0x1ff0 is 8176, the same block size limit that build uses for its chunks.
		if (data.length > 0x1ff0)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// Each child node is loaded and its entries are searched for the block address of t; the
		// first match is rewritten and any later children are not visited.
		for (int i = 0; i < children.size(); i++)
		{
			ChunkedDataNode dataNode = (ChunkedDataNode)pstFile.loadBlock(children.get_Item(i));
			long dataSize = dataNode.getDataSize();

			for (TaggedValue kvp : dataNode.getEntries())
			{
				if (kvp.getAddress() == t.getAddress())
				{
					ContextToken updated = dataNode.createTransform(null, t, data, pstFile);
					// Sizes are masked as unsigned 32-bit values and only the change is applied: a
					// total of 20000 with the node growing from 8176 to 9000 becomes 20824.
					setTotalSize((getTotalSize() & 0xffffffffL) - (dataSize & 0xffffffffL) + (dataNode.getDataSize() & 0xffffffffL));
					children.set_Item(i, updated.getEntry());

					PageHeader old = pstFile.getDescriptor(getDescriptor().getAddress());
					ContextToken written = pstFile.writeBlockRecord(this);

					// The rewritten index keeps the reference count of the header it replaces.
					PageHeader newDescriptor = new PageHeader(written, (computeSize()) & 0xffff, old.getRefCount());

					// With a directory entry, that entry's descriptor is updated; otherwise the
					// old header is swapped for the new one.
					if (node != null)
					{
						pstFile.updateNodeDescriptor(node, newDescriptor);
					}
					else
					{
						pstFile.replaceDescriptor(old, newDescriptor);
					}
					return written;
				}
			}
		}
		// Null means no child node holds the address of t.
		return null;
	}

	@Override
	ContextToken createTransformNoParams(DirectoryEntry node, byte[] data, PstFile pstFile)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (data.length > 0x1ff0)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// The new data is written as its own block and registered before a node is chosen to hold
		// it.
		ContextToken block = pstFile.writeBytes(data, true);
		pstFile.saveDescriptor(new PageHeader(block, Array.boxing(data).getLength(), 2));

		ChunkedDataNode leaf = findWritableLeaf(pstFile);
		if (leaf != null)
		{
			leaf.getEntries().addItem(block.getEntry());
			leaf.setEntryCount(leaf.getEntryCount() + 1);
			leaf.setDataSize(leaf.getDataSize() + Array.boxing(data).getLength());
			PageHeader oldHeader = pstFile.getDescriptor(leaf.getDescriptor().getAddress());
			ContextToken dataEntry = pstFile.writeBlockRecord(leaf);

			PageHeader newDescriptor = new PageHeader(dataEntry, leaf.blockSize(), 2);
			pstFile.replaceDescriptor(oldHeader, newDescriptor);

			// The parent still names the node's old location, so the child whose address matches
			// the old header is pointed at the newly written node.
			for (int i = 0; i < children.size(); i++)
			{
				if (children.get_Item(i).getAddress() == oldHeader.getToken().getEntry().getAddress())
				{
					children.set_Item(i, dataEntry.getEntry());
				}
			}
			setTotalSize(getTotalSize() + Array.boxing(data).getLength());
			PageHeader header = pstFile.getDescriptor(getDescriptor().getAddress());
			ContextToken enc = pstFile.writeBlockRecord(this);
			PageHeader newPageHeader = new PageHeader(enc, (computeSize()) & 0xffff, header.getRefCount());
			if (node != null)
			{
				pstFile.updateNodeDescriptor(node, newPageHeader);
			}
			else
			{
				pstFile.replaceDescriptor(header, newPageHeader);
			}
			return enc;
		}
		else
		{
			// With no node below 1021 entries, a new node is added only while the index has fewer
			// than 64 children.
			if (getChildren().size() == 64)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				leaf = new ChunkedDataNode();
				leaf.setEntryCount(1);
				leaf.setDataSize((long)Array.boxing(data).getLength());

				leaf.getEntries().addItem(block.getEntry());

				ContextToken dataEntry = pstFile.writeBlockRecord(leaf);
				pstFile.saveDescriptor(new PageHeader(dataEntry, leaf.blockSize(), 2));

				// Count, total size and children grow together, so computeSize then includes the
				// new node.
				setCount(getCount() + 1);
				setTotalSize((getTotalSize() & 0xffffffffL) + Array.boxing(data).getLength());
				getChildren().addItem(dataEntry.getEntry());

				PageHeader header = pstFile.getDescriptor(getDescriptor().getAddress());
				ContextToken enc = pstFile.writeBlockRecord(this);
				PageHeader newPageHeader = new PageHeader(enc, (computeSize()) & 0xffff, header.getRefCount());
				if (node != null)
				{
					pstFile.updateNodeDescriptor(node, newPageHeader);
				}
				else
				{
					pstFile.replaceDescriptor(header, newPageHeader);
				}
				return enc;
			}
		}
	}

	/** Releases the block and, when it is gone, the XBLOCKs it names. */
	@Override
	public void free(PstFile pstFile)
	{
		// Child blocks are freed only when writeDescriptorBlock returns true for this block's own
		// header.
		Arguments.requireNotNull(pstFile, StringDecoder.decode(new byte[]{}));

		PageHeader old = pstFile.getDescriptor(getDescriptor().getAddress());
		if (pstFile.writeDescriptorBlock(old, false, getTrailer()))
		{
			for (TaggedValue child : getChildren())
			{
				pstFile.loadBlock(child).free(pstFile);
			}
		}
	}

	/**
	 * Creates a new block data structure from the specified data
	 * 
	 * @param data The data.
	 * @param pstFile The PST file.
	 * @return the reference to the written index block
	 */
	static ContextToken build(byte[] data, PstFile pstFile)
	{
		// Data is cut into chunks of at most 0x1FF0 (8176) bytes; 20000 bytes give chunks of 8176,
		// 8176 and 3648, all in one node whose data size is 20000.
		byte[] buffer = new byte[0x1FF0];
		int offset = 0;
		int accumulatedSize = 0;

		ChunkedDataIndex index = new ChunkedDataIndex();
		index.setTotalSize((long)Array.boxing(data).getLength());

		ChunkedDataNode currentNode = new ChunkedDataNode();

		// For empty data the loop never runs, and an index with no children is written.
		while (offset < data.length)
		{
			// If the remaining data is shorter than the buffer, shrink the buffer to the remaining size
			if (data.length - offset < buffer.length)
			{
				buffer = new byte[data.length - offset];
			}

			//Fill the temporary buffer by the next buffer block of data
			ArrayCopyUtil.copy(Array.boxing(data), offset, Array.boxing(buffer), 0, buffer.length);
			offset += buffer.length;
			accumulatedSize += buffer.length;
			//Write these bytes to the stream
			ContextToken entry = pstFile.writeBytes(buffer, true);
			//and save the block descriptor
			pstFile.saveDescriptor(new PageHeader(entry, Array.boxing(buffer).getLength(), 2));

			currentNode.getEntries().addItem(entry.getEntry());

			// If the current node is full (1021 entries) or all data is written,
			// save the node to file and create a new one if data remains.
			if (currentNode.getEntries().size() == 1021 || offset == data.length)
			{
				currentNode.setEntryCount(currentNode.getEntries().size());
				currentNode.setDataSize((long)accumulatedSize);
				ContextToken nodeEntry = pstFile.writeBlockRecord(currentNode);
				pstFile.saveDescriptor(new PageHeader(nodeEntry, currentNode.blockSize(), 2));

				index.getChildren().addItem(nodeEntry.getEntry());
				accumulatedSize = 0;
				// A fresh node is created only when data remains, so no empty node is ever
				// written.
				if (offset != data.length)
				{
					currentNode = new ChunkedDataNode();
				}
			}
		}

		// The index is written only after all of its nodes, because it stores their written
		// references.
		index.setCount(index.getChildren().size());
		// save the index to the file
		ContextToken nodeEntry = pstFile.writeBlockRecord(index);

		pstFile.saveDescriptor(new PageHeader(nodeEntry, index.computeSize(), 2));

		return nodeEntry;
	}

	@Override
	int getBlockSize(PstFile pstFile)
	{
		int sum = 0;
		for (TaggedValue value : getChildren())
		{
			ChunkedDataNode node = (ChunkedDataNode)pstFile.loadBlock(value);

			// The entry counts of the nodes are summed, with each count and the running sum cut to
			// 16 bits; nodes with 1021 and 5 entries give 1026.
			sum = (sum & (int)0xffff) + (node.getEntryCount() & 0xffff);
		}
		return sum;
	}

	@Override
	public byte[] readData(PstFile pstFile)
	{
		List<byte[]> rv = new List<byte[]>();
		for (TaggedValue id : getChildren())
		{
			// Each child's bytes are appended in children order, so the result is the whole
			// stream.
			rv.addItem(pstFile.loadBlock(id).readData(pstFile));
		}
		return ByteUtils.concat(rv);
	}

	@Override
	public void collect(DirectoryEntry node, PstFile pstFile, IGenericList<TaggedValue> blocks)
	{
		for (TaggedValue child : getChildren())
		{
			// Each child is cast to AbstractCipher and adds its own blocks to the shared list.
			AbstractCipher block = (AbstractCipher) pstFile.loadBlock(child);
			block.collect(node, pstFile, blocks);
		}
	}

	@Override
	TaggedValue createParams(int indexParam, PstFile pstFile)
	{
		// A flat block index is mapped across the nodes: with nodes of 1021 and 3 entries, index
		// 1022 returns entry 1 of the second node.
		int offset = indexParam;

		for (TaggedValue i : getChildren())
		{
			// Children that are not data nodes are skipped and do not use up any of the index.
			ChunkedDataNode dataNode = Bits.tryCast(pstFile.loadBlock(i), ChunkedDataNode.class);
			if (dataNode != null)
			{
				if (offset < dataNode.getEntries().size())
				{
					return dataNode.getEntries().get_Item(offset);
				}
				else
				{
					offset -= dataNode.getEntries().size();
				}
			}
		}
		// An index beyond all entries returns the empty value instead of throwing.
		return TaggedValue.empty();
	}

	// Returns the last child node if it has room, otherwise the first child node with room, or null.
	private ChunkedDataNode findWritableLeaf(PstFile pstFile)
	{
		// The last child is checked first because appends normally fill the newest node; the scan
		// below finds any earlier node that still has room.
		ChunkedDataNode dataNode = ((ChunkedDataNode)pstFile.loadBlock(getChildren().get_Item(getChildren().size() - 1)));
		if (dataNode.getEntries().size() < 1021)
		{
			return dataNode;
		}
		else
		{
			for (TaggedValue block : getChildren())
			{
				ChunkedDataNode n = (ChunkedDataNode)pstFile.loadBlock(block);

				if (n.getEntries().size() < 1021)
				{
					return n;
				}
			}
		}
		return null;
	}
}
