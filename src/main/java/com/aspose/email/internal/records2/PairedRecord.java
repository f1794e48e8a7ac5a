package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

/**
 * Record with two integers and two rectangles; the second is stored as 16-bit integers when bit
 * 14 of the options word is set, as floats otherwise.
 */
public class PairedRecord extends BaseRecordG 
{
	private int first;
	private int second;
	/**
	 * Kept by reference; bit 14 does not affect how this rectangle is read.
	 */
	private FloatRectangle third;
	/**
	 * Kept by reference. Per bit 14 it was stored as 16-bit integers or as floats, but the getter
	 * always yields floats.
	 */
	private FloatRectangle value;

	public PairedRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isFlagged() 
	{
		// Bit 14 of the options word, such as options 0x4000.
		return this.testFlag(14);
	}

	public final int getFirst() 
	{
		return this.first;
	}

	public final void setFirst(int value) 
	{
		this.first = value;
	}

	public final int getSecond() 
	{
		return this.second;
	}

	public final void setSecond(int value) 
	{
		this.second = value;
	}

	public final FloatRectangle getThird() 
	{
		return this.third;
	}

	public final void setThird(FloatRectangle value) 
	{
		this.third = value;
	}

	public final FloatRectangle getValue() 
	{
		return this.value;
	}

	public final void setValue(FloatRectangle value) 
	{
		this.value = value;
	}
}
