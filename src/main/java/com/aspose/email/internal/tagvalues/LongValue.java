/*
 * Stores a TIFF long value in a Java long array, counting 4 bytes per element. One value sits in
 * the entry's slot. Two or more are written out of line by readOffset and found through the stored
 * offset when read.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class LongValue extends ArrayValue
{
	private long[] longs;

	public LongValue(int tagId)
	{
		super(tagId);
	}

	public long[] getLongs()
	{
		return this.longs;
	}

	/**
	 * Replaces the array reference as given; count and raw size follow the new array immediately.
	 */
	public final void setLongs(long[] value)
	{
		this.longs = value;
	}

	@Override
	public Array getArray()
	{
		return Array.boxing(this.longs);
	}

	@Override
	public long getElementSize()
	{
		return 4L;
	}

	@Override
	public int getType()
	{
		return 4;
	}

	@Override
	public Object getValue()
	{
		return this.longs;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !Bits.isOfType(value, long[].class))
		{
			throw new ArgumentException("Only uint array is supported.");
		}
		this.longs = Bits.asType(value, long[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long size = 0L;
		// Data is written here only for two or more elements, since one element fits the slot: 3
		// values return 12, and one value returns 0.
		if (this.longs != null && this.longs.length > 1)
		{
			dataStream.writeLongs(this.longs);
			size = Bits.toLong(Bits.toLong(Bits.toLong(this.longs.length, 9), 10) * 4L, 10);
		}
		return size;
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		// A size of 1 reads a single value from the slot; any other size treats the slot as an
		// offset and seeks there first.
		if (Bits.toLong(Long.valueOf(size), 10) == 1L)
		{
			this.longs = dataStream.readLongArray(1);
		}
		else
		{
			dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
			this.longs = dataStream.readLongs(size);
		}
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new LongValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((LongValue)target).longs = ArrayUtils.copyLongs(this.longs);
		super.copyFieldsTo(target);
	}

	// ArrayValue Overrides

	@Override
	protected void writeInline(TiffStream dataStream)
	{
		// Reached for an empty or one-element array: one value fills the slot with no padding,
		// while an empty array is padded with 4 zero bytes.
		dataStream.writeLongs(this.longs);
		dataStream.writeBytes(new byte[4 - this.longs.length * 4]);
	}
}
