/*
 * Record view holding one float that is independent of options bit 13, which isFloatSet reads.
 */
package com.aspose.email.internal.records2;

public class FloatRecord extends BaseRecordD 
{
	private float floatValue;

	public FloatRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isFloatSet() 
	{
		return this.testFlag(13);
	}

	public final float getFloatValue() 
	{
		return this.floatValue;
	}

	public final void setFloatValue(float value) 
	{
		this.floatValue = value;
	}
}
