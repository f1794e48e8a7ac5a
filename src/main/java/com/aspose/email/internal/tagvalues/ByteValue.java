/*
 * Stores a TIFF byte value as a byte array, one byte per element. Arrays of up to 4 bytes are read
 * from and written into the entry's slot. Longer arrays are written out of line by readOffset and
 * read back by following the stored offset.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ByteValue extends ArrayValue
{
	private byte[] bytes;

	public ByteValue(int tagId)
	{
		super(tagId);
	}

	public final void setBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}

	@Override
	public Array getArray()
	{
		return Array.boxing(this.bytes);
	}

	@Override
	public long getElementSize()
	{
		return 1L;
	}

	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	public Object getValue()
	{
		return this.bytes;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !Bits.isOfType(value, byte[].class))
		{
			throw new ArgumentException("Only byte array is supported.");
		}
		this.bytes = Bits.asType(value, byte[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long size = 0L;
		// Writes the bytes elsewhere only when there are more than 4 and returns that length.
		// Shorter arrays return 0 because writeInline stores them.
		if (this.bytes != null && this.bytes.length > 4)
		{
			dataStream.writeBytes(this.bytes);
			size = Bits.toLong(this.bytes.length, 9);
		}
		return size;
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		// The inline case reads exactly size bytes from the slot; for example, size 2 gives a
		// 2-byte array.
		if (Bits.toLong(size, 10) <= 4L)
		{
			this.bytes = new byte[(int)Bits.toLong(size, 10)];
			dataStream.read(this.bytes);
		}
		else
		{
			// For longer data the slot holds an offset, which is followed before reading size
			// bytes.
			dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
			this.bytes = dataStream.readBytes(size);
		}
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new ByteValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((ByteValue)target).bytes = ArrayUtils.copyBytes(this.bytes);
		super.copyFieldsTo(target);
	}

	// ArrayValue Overrides

	@Override
	protected void writeInline(TiffStream dataStream)
	{
		// Pads to exactly 4 bytes, so 3 bytes get one zero. ArrayValue calls this only for
		// non-null arrays of at most 4 bytes.
		dataStream.writeBytes(this.bytes);
		dataStream.writeBytes(new byte[4 - this.bytes.length]);
	}
}
