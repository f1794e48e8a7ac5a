/*
 * Holds one in-memory block of bytes, with the mode and descriptor inherited from AbstractCipher.
 * All writing goes through PstFile. createTransform writes new bytes and swaps the old page header
 * for one that points at them. createTransformNoParams writes the bytes and then a block record
 * listing the old and the new block ids. For reading, the block reports one block, start offset
 * zero and its own bytes, and it exposes only its descriptor's entry as its single id. Clone
 * copies the bytes into a fresh array, while copy passes the same array reference.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ByteDataBlock extends AbstractCipher
{
	private byte[] data;

	public ByteDataBlock(byte[] data, int encodeType, Descriptor descriptor)
	{
		this.data = data;
		setMode(encodeType);
		setDescriptor(descriptor);
	}

	/** A copy of the block (the data array is shared: blocks are not changed in place). */
	public ByteDataBlock copy()
	{
		return new ByteDataBlock(data, getMode(), getDescriptor());
	}

	public byte[] getData()
	{
		return this.data;
	}

	@Override
	public int getSize()
	{
		return getData().length;
	}

	@Override
	public int getStartOffset()
	{
		return 0;
	}

	@Override
	ContextToken createTransform(DirectoryEntry entry, TaggedValue entryId, byte[] data, PstFile pstFile)
	{
		// Null or empty input is rejected before anything is written to the file.
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		//data contains 1 block
		if (data.length > 8176)
		{
			// Input over 8176 bytes is rejected before writing, so a failed size check leaves the
			// file untouched.
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		ContextToken tkn = pstFile.writeBytes(data, true);

		// The old header is looked up by the current entry before the descriptor is replaced
		// below, and its flags carry over to the new header.
		PageHeader oldDesc = pstFile.getDescriptor(getDescriptor().getEntry());
		// The size is masked to 16 bits; within the 8176 limit the mask never changes it.
		PageHeader ph = new PageHeader(tkn, data.length & 0xffff, oldDesc.getFlags());

		// With a directory entry the node's descriptor is updated; without one the old header
		// itself is replaced.
		if (entry != null)
		{
			pstFile.updateNodeDescriptor(entry, ph);
		}
		else
		{
			pstFile.replaceDescriptor(oldDesc, ph);
		}

		this.data = data;

		// The descriptor is rebuilt from the written token, so later getDescriptor().getEntry()
		// calls refer to the new block id.
		setDescriptor(new Descriptor(data.length & 0xffff, ByteArrays.computeSignature(tkn.getOffset(), tkn.getBlockId()), ByteArrays.computeCrc(data),
				(tkn.getBlockId())));

		return tkn;
	}

	@Override
	ContextToken createTransformNoParams(DirectoryEntry entry, byte[] data, PstFile pstFile)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		//data contains 1 block
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		ContextToken tkn = pstFile.writeBytes(data, true);

		// write the data descriptor
		pstFile.saveDescriptor(new PageHeader(tkn, data.length & 0xffff, 2));

		//write the data block
		XBlock block = new XBlock();

		//size is changed
		block.setTotalSize((long) ((getDescriptor().getIndex() & 0xffff) + Array.boxing(data).getLength()));
		// The existing entry is listed first and the new block second; the total is the old index
		// (low 16 bits) plus the new length, e.g. 100 + 50 = 150.
		block.getBlockIds().addItem(getDescriptor().getEntry());
		block.getBlockIds().addItem(tkn.getBlockId());

		// The old header is read before the record is written so that its flags can be reused for
		// the record's header.
		PageHeader oldDesc = pstFile.getDescriptor(getDescriptor().getEntry());
		ContextToken cg = pstFile.writeBlockRecord(block);

		PageHeader ph = new PageHeader(cg, block.getSize() & 0xffff, oldDesc.getFlags());

		// A directory entry gets the header through setNodeDescriptor; otherwise the header is
		// saved on its own.
		if (entry != null)
		{
			pstFile.setNodeDescriptor(entry, ph);
		}
		else
		{
			pstFile.saveDescriptor(ph);
		}

		// Returns the record's token, not the data token; unlike createTransform, data and
		// descriptor stay as they were.
		return cg;
	}

	@Override
	public void save(PstFile pstFile)
	{
		// Writes the current header found by entry, together with the descriptor index and the
		// mode.
		PageHeader descriptor = pstFile.getDescriptor(getDescriptor().getEntry());
		pstFile.writeDescriptorBlock(descriptor, getDescriptor().getIndex(), getMode());
	}

	@Override
	int getBlockSize(PstFile pstFile)
	{
		// A byte block always counts as one block.
		return 1;
	}

	@Override
	public byte[] readData(PstFile pstFile)
	{
		return getData();
	}

	@Override
	public void collect(DirectoryEntry entry, PstFile pstFile, IGenericList<TaggedValue> bids)
	{
		bids.addItem(getDescriptor().getEntry());
	}

	// for single bid in ByteDataBlock
	@Override
	TaggedValue createParams(int bidIndex, PstFile pstFile)
	{
		// Only index 0 is valid because the block has a single id; any other index throws.
		if (bidIndex != 0)
		{
			throw new ArgumentOutOfRangeException(GenderFormatter.format(bidIndex, CultureInfo.getInvariantCulture()),
					StringDecoder.decode(new byte[]{}));
		}

		return getDescriptor().getEntry();
	}

	/**
	 * Copies the bytes into a new array, but the descriptor object is shared with the original.
	 */
	ByteDataBlock Clone()
	{
		byte[] data = new byte[this.data.length];
		Array.copy(Array.boxing(this.data), Array.boxing(data), this.data.length);
		return new ByteDataBlock(data, getMode(), getDescriptor());
	}

}
