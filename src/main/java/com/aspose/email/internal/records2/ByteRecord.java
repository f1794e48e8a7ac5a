package com.aspose.email.internal.records2;

import com.aspose.email.internal.util.Bits;

/**
 * Record whose value comes from bits 8 to 11 of the options word.
 */
public class ByteRecord extends BaseRecordE 
{
	public ByteRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final byte getByteValue() 
	{
		return Bits.castToByte(Byte.valueOf(this.getNibble()), 6);
	}

	/** The value held in the options word; the same as getByteValue. */
	public final byte getValue() 
	{
		return this.getByteValue();
	}
}
