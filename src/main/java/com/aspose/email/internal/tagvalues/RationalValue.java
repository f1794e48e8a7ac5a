/*
 * Stores a TIFF rational value as an array of Rational, counting 8 bytes per element. Because one
 * element already exceeds the 4-byte slot, the data always goes out of line. readOffset writes it,
 * ArrayValue.writeValue stores the offset, and readValue follows that offset back. Copies made
 * through copyFieldsTo get a new array.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.tiff.Rational;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class RationalValue extends ArrayValue
{
	private Rational[] rationals;

	public RationalValue(int tagId)
	{
		super(tagId);
	}

	public Rational[] getRationals()
	{
		return this.rationals;
	}

	public final void setRationals(Rational[] value)
	{
		this.rationals = value;
	}

	@Override
	public Array getArray()
	{
		return Array.boxing(this.rationals);
	}

	@Override
	public long getElementSize()
	{
		return 8L;
	}

	@Override
	public int getType()
	{
		return 5;
	}

	@Override
	public Object getValue()
	{
		return this.rationals;
	}

	@Override
	public void setValue(Object value)
	{
		if (value != null && !Bits.isOfType(value, Rational[].class))
		{
			throw new ArgumentException("Only TiffRational array is supported.");
		}
		this.rationals = Bits.asType(value, Rational[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		// A null or empty array becomes one default Rational, so 8 bytes are always written; two
		// rationals return 16.
		Rational[] array = this.rationals;
		if (this.rationals == null || this.rationals.length == 0)
		{
			array = new Rational[]
			{
				new Rational()
			};
		}
		dataStream.writeRationals(array);
		return Bits.toLong(Bits.toLong(Bits.toLong(array.length, 9), 10) * 8L, 10);
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		// Always treats the slot as an offset, since even one rational needs 8 bytes.
		dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
		this.rationals = dataStream.readRationals(size);
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new RationalValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((RationalValue)target).rationals = copyRationals(this.rationals);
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

	/**
	 * Makes a new array of the same length holding the same Rational references, so the elements
	 * themselves are shared between source and copy. A null source stays null.
	 */
	private static Rational[] copyRationals(Rational[] source)
	{
		Rational[] copy = null;
		if (source != null)
		{
			copy = new Rational[source.length];
			for (long i = 0; Bits.toLong(i, 10) < source.length; ++i)
			{
				copy[(int)i] = source[(int)i];
			}
		}
		return copy;
	}
}
