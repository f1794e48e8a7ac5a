/*
 * Base class for TIFF values backed by an array. It decides whether the data fits in the 4-byte
 * value slot of a directory entry or must be stored elsewhere. Subclasses supply the array, its
 * element size and how to write it inline; the count and byte size derive from these.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;

public abstract class ArrayValue extends TiffDataType
{
	public abstract long getElementSize();

	public abstract Array getArray();

	@Override
	public final long getCount()
	{
		long count = 0L;
		if (this.getArray() != null)
		{
			count = Bits.toLong(this.getArray().getLength(), 9);
		}
		return count;
	}

	/**
	 * Total byte size, or 0 when the data fits in 4 bytes: two 4-byte floats give 8, while a
	 * single float gives 0.
	 */
	@Override
	public final long getRawValue()
	{
		long rawValue = Bits.toLong(Bits.toLong(this.getElementSize(), 10) * Bits.toLong(this.getCount(), 10), 10);
		if (Bits.toLong(rawValue, 10) <= 4L)
		{
			rawValue = 0L;
		}
		return rawValue;
	}

	protected ArrayValue(int tagId)
	{
		super(tagId);
	}

	/**
	 * A positive raw value means the data lives elsewhere, so size is written as its offset. A
	 * null array writes four zero bytes. Otherwise the subclass writes the data padded to 4 bytes.
	 */
	@Override
	protected final void writeValue(TiffStream dataStream, long size)
	{
		if (Bits.toLong(this.getRawValue(), 10) > 0L)
		{
			dataStream.writeUnsignedInt(size);
		}
		else if (this.getArray() == null)
		{
			dataStream.writeInt(0);
		}
		else
		{
			this.writeInline(dataStream);
		}
	}

	protected abstract void writeInline(TiffStream dataStream);
}
