/*
 * Stores a TIFF signed byte value in a Java byte array, using the stream's signed-byte read and
 * write calls. Up to 4 bytes sit in the entry's slot. Longer arrays are written out of line by
 * readOffset and read back through the stored offset.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class SignedByteValue extends ArrayValue
{
	private byte[] signedBytes;

	public SignedByteValue(int tagId)
	{
		super(tagId);
	}

	@Override
	public Array getArray()
	{
		return Array.boxing(this.signedBytes);
	}

	@Override
	public long getElementSize()
	{
		return 1L;
	}

	@Override
	public int getType()
	{
		return 6;
	}

	@Override
	public Object getValue()
	{
		return this.signedBytes;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !Bits.isOfType(value, byte[].class))
		{
			throw new ArgumentException("Only signed byte array is supported.");
		}
		this.signedBytes = Bits.asType(value, byte[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long size = 0L;
		// Writes only when there are more than 4 bytes and returns that length, so 6 bytes return
		// 6. Shorter arrays return 0 and are written inline.
		if (this.signedBytes != null && this.signedBytes.length > 4)
		{
			dataStream.writeSignedBytes(this.signedBytes);
			size = Bits.toLong(this.signedBytes.length, 9);
		}
		return size;
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		// Both branches read size bytes; only the longer case first seeks to the offset stored in
		// the slot.
		if (Bits.toLong(size, 10) <= 4L)
		{
			this.signedBytes = dataStream.readSignedBytes(size);
		}
		else
		{
			dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
			this.signedBytes = dataStream.readSignedBytes(size);
		}
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new SignedByteValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((SignedByteValue)target).signedBytes = ArrayUtils.copyByteArray(this.signedBytes);
		super.copyFieldsTo(target);
	}

	// ArrayValue Overrides

	@Override
	protected void writeInline(TiffStream dataStream)
	{
		// Pads to 4 bytes. ArrayValue calls this only for non-null arrays of at most 4 bytes, so
		// the padding length is never negative.
		dataStream.writeSignedBytes(this.signedBytes);
		dataStream.writeBytes(new byte[4 - this.signedBytes.length]);
	}
}
