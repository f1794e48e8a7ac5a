/*
 * Stores a TIFF double value as a double array. At 8 bytes per element, no non-empty array fits
 * the 4-byte slot, so the data always goes out of line. readOffset writes it there and readValue
 * follows the stored offset.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class DoubleValue extends ArrayValue
{
	private double[] doubles;

	public DoubleValue(int tagId)
	{
		super(tagId);
	}

	@Override
	public Array getArray()
	{
		return Array.boxing(this.doubles);
	}

	@Override
	public int getType()
	{
		return 12;
	}

	@Override
	public long getElementSize()
	{
		return 8L;
	}

	@Override
	public Object getValue()
	{
		return this.doubles;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !Bits.isOfType(value, double[].class))
		{
			throw new ArgumentException("Only double array is supported.");
		}
		this.doubles = Bits.asType(value, double[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		// A null or empty array is written as a single 0.0, so this always writes at least 8
		// bytes; three doubles return 24.
		double[] array = this.doubles;
		if (this.doubles == null || this.doubles.length == 0)
		{
			array = new double[]
			{
				0.0
			};
		}
		dataStream.writeDoubles(array);
		return Bits.toLong(Bits.toLong(Bits.toLong(array.length, 9), 10) * 8L, 10);
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		// Always reads the slot as an offset, since no double fits in 4 bytes.
		dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
		this.doubles = dataStream.readDoubles(size);
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new DoubleValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((DoubleValue)target).doubles = ArrayUtils.copyDoubles(this.doubles);
		super.copyFieldsTo(target);
	}

	// ArrayValue Overrides

	@Override
	protected void writeInline(TiffStream dataStream)
	{
		// An empty, non-null array arrives here, because ArrayValue routes a raw size of 0 with a
		// non-null array to writeInline.
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
}
