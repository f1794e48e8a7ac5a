package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

/**
 * Record with two floats and bounds stored as 16-bit integers when bit 14 of the options word is
 * set, as floats otherwise.
 */
public class FloatPairRecord extends BaseRecordG 
{
	private float firstFloat;
	private float secondFloat;
	/**
	 * Kept by reference; null until set.
	 */
	private FloatRectangle bounds;

	public FloatPairRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isLarge() 
	{
		// Bit 14, such as options 0x4000, means the bounds were stored as 16-bit integers. The
		// getter still yields floats.
		return this.testFlag(14);
	}

	public final float getFirstFloat() 
	{
		return this.firstFloat;
	}

	public final void setFirstFloat(float value) 
	{
		this.firstFloat = value;
	}

	public final float getSecondFloat() 
	{
		return this.secondFloat;
	}

	public final void setSecondFloat(float value) 
	{
		this.secondFloat = value;
	}

	public final FloatRectangle getBounds() 
	{
		return this.bounds;
	}

	public final void setBounds(FloatRectangle value) 
	{
		this.bounds = value;
	}
}
