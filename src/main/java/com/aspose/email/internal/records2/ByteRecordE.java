/*
 * Record view whose only value is a byte computed by Bits.castToByte from the options low byte.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.util.Bits;

public class ByteRecordE extends BaseRecordB 
{
	public ByteRecordE(BinaryRecord record) 
	{
		super(record);
	}

	public final byte getByteValue() 
	{
		return Bits.castToByte(Byte.valueOf(this.getLowByte()), 6);
	}
}
