/*
 * Stores a TIFF float value as a float array of 4-byte elements. A single float fills the entry's
 * 4-byte slot and is written and read inline. Two or more floats are written out of line by
 * readOffset and read back through the offset.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class FloatValue extends ArrayValue
{
	private float[] floats;

	public FloatValue(int tagId)
	{
		super(tagId);
	}

	@Override
	public long getElementSize()
	{
		return 4L;
	}

	@Override
	public Array getArray()
	{
		return Array.boxing(this.floats);
	}

	@Override
	public int getType()
	{
		return 11;
	}

	@Override
	public Object getValue()
	{
		return this.floats;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !Bits.isOfType(value, float[].class))
		{
			throw new ArgumentException("Only float array is supported.");
		}
		this.floats = Bits.asType(value, float[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long size = 0L;
		// Only more than one float exceeds 4 bytes, so only then is data written here: 3 floats
		// return 12, and one float returns 0.
		if (this.floats != null && this.floats.length > 1)
		{
			dataStream.writeFloats(this.floats);
			size = Bits.toLong(Bits.toLong(Bits.toLong(this.floats.length, 9), 10) * 4L, 10);
		}
		return size;
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		// A size of 1 reads one float directly from the slot; otherwise the slot holds an offset
		// to seek to before reading.
		if (Bits.toLong(Long.valueOf(size), 10) == 1L)
		{
			this.floats = dataStream.readFloatArray(1);
		}
		else
		{
			dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
			this.floats = dataStream.readFloats(size);
		}
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new FloatValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((FloatValue)target).floats = ArrayUtils.copyFloats(this.floats);
		super.copyFieldsTo(target);
	}

	// ArrayValue Overrides

	@Override
	protected void writeInline(TiffStream dataStream)
	{
		// Reached for an empty or one-element array: one float needs no padding, while an empty
		// array is padded with 4 zero bytes.
		dataStream.writeFloats(this.floats);
		dataStream.writeBytes(new byte[4 - this.floats.length * 4]);
	}
}
