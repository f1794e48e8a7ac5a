/*
 * Record view holding a float and deriving an int part from the low byte of the options word
 * through Bits.castToInt.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.util.Bits;

public class IntFloatRecord extends BaseRecordD 
{
	private float floatData;

	public IntFloatRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getIntPart() 
	{
		return Bits.castToInt(Byte.valueOf(this.getLowByte()), 6);
	}

	public final float getFloatData() 
	{
		return this.floatData;
	}

	public final void setFloatData(float value) 
	{
		this.floatData = value;
	}
}
