/*
 * Record view that holds a FloatRectangle created at construction and derives a byte value from
 * bits 8 to 11 of the options word.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.FloatRectangle;

public class ArrayRecord extends BaseRecordE 
{
	private FloatRectangle arrayData;

	public ArrayRecord(BinaryRecord record) 
	{
		super(record);
		this.arrayData = new FloatRectangle();
	}

	public final byte getByteValue() 
	{
		return Bits.castToByte(Byte.valueOf(this.getNibble()), 6);
	}

	public final FloatRectangle getArrayData() 
	{
		return this.arrayData;
	}

	/**
	 * Writes value into the held rectangle through copyTo instead of replacing the reference; a
	 * null value throws NullPointerException.
	 */
	public final void setArrayData(FloatRectangle value) 
	{
		value.copyTo(this.arrayData);
	}
}
