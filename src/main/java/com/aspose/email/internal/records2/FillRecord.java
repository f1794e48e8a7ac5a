/*
 * Record view that reports three flags from options bits 15, 14 and 11 and holds a fill type, an
 * opacity and an Array of data.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class FillRecord extends BaseRecordG 
{
	private int fillType;
	private int fillOpacity;
	private Array fillData;

	public FillRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isFilled() 
	{
		return this.testFlag(15);
	}

	public final boolean isStroked() 
	{
		return this.testFlag(14);
	}

	public final boolean isShadowed() 
	{
		return this.testFlag(11);
	}

	public final int getFillType() 
	{
		return this.fillType;
	}

	public final void setFillType(int value) 
	{
		this.fillType = value;
	}

	public final int getFillOpacity() 
	{
		return this.fillOpacity;
	}

	public final void setFillOpacity(int value) 
	{
		// Values below 3 throw ArgumentOutOfRangeException and leave the old opacity; 3 and above
		// are stored, so the field can still hold 0 until first set.
		if (value >= 3)
			this.fillOpacity = value;
		else
			throw new ArgumentOutOfRangeException("value");
	}

	public final Array getFillData() 
	{
		return this.fillData;
	}

	public final void setFillData(Array value) 
	{
		this.fillData = value;
	}
}
