/*
 * Record view whose reported length and data size follow bit 14 of the options word, with a
 * FloatRectangle refilled by copyTo and two float factors held alongside.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.system.exceptions.InvalidDataException;

public class ColorListRecord extends BaseRecordG 
{
	private FloatRectangle colorList;
	private float widthFactor;
	private float heightFactor;

	public ColorListRecord(BinaryRecord record) 
	{
		super(record);
		this.colorList = new FloatRectangle();
	}

	@Override
	public int getDataSize() 
	{
		// The conditional binds before the addition, so the result is 28 when bit 14 is set and 36
		// (0 + 36) otherwise.
		return this.isLarge() ? 28 : 0 + 36;
	}

	@Override
	public void setDataSize(int value) 
	{
		// Only the size matching the current flag is accepted, 28 for large and 36 otherwise; any
		// other value throws InvalidDataException.
		if (this.isLarge() && value == 28)
			super.setLength(value);
		else if (!this.isLarge() && value == 36)
			super.setLength(value);
		else
			throw new InvalidDataException("Invalid value");
	}

	public final boolean isLarge() 
	{
		return this.testFlag(14);
	}

	@Override
	public int getLength() 
	{
		return this.isLarge() ? 28 : 0 + 36;
	}

	@Override
	public void setLength(int value) 
	{
		// Same rule as the data size setter: 28 only when bit 14 is set, 36 only when it is clear.
		if (this.isLarge() && value == 28)
			super.setLength(value);
		else if (!this.isLarge() && value == 36)
			super.setLength(value);
		else
			throw new InvalidDataException("Invalid value");
	}

	public final float getWidthFactor() 
	{
		return this.widthFactor;
	}

	public final void setWidthFactor(float value) 
	{
		this.widthFactor = value;
	}

	public final float getHeightFactor() 
	{
		return this.heightFactor;
	}

	public final void setHeightFactor(float value) 
	{
		this.heightFactor = value;
	}

	public final FloatRectangle getColorList() 
	{
		return this.colorList;
	}

	public final void setColorList(FloatRectangle value) 
	{
		value.copyTo(this.colorList);
	}
}
