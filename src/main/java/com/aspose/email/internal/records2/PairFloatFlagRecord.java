/*
 * Record view holding two floats and reporting options bit 13 through isPairSet; storing floats
 * does not touch that bit, so the flag reflects only the copied header.
 */
package com.aspose.email.internal.records2;

public class PairFloatFlagRecord extends BaseRecordD 
{
	private float firstFloat;
	private float secondFloat;

	public PairFloatFlagRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isPairSet() 
	{
		return this.testFlag(13);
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
}
