/*
 * Record view holding a scale, an index and an Array of values, with isScaled and isIndexed
 * reading options bits 14 and 11; the stored fields and the flags are independent, so setting one
 * does not change the other.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class FloatArrayRecord extends BaseRecordG 
{
	private float scale;
	private int index;
	private Array values;

	public FloatArrayRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isScaled() 
	{
		return this.testFlag(14);
	}

	public final boolean isIndexed() 
	{
		return this.testFlag(11);
	}

	public final float getScale() 
	{
		return this.scale;
	}

	public final void setScale(float value) 
	{
		this.scale = value;
	}

	public final int getIndex() 
	{
		return this.index;
	}

	public final void setIndex(int value) 
	{
		this.index = value;
	}

	public final Array getValues() 
	{
		return this.values;
	}

	public final void setValues(Array value) 
	{
		this.values = value;
	}
}
