/*
 * Record view returning a byte built by Bits.castToByte from the low byte of the options word.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.util.Bits;

public class PackedRecordC extends BaseRecordB 
{
	public PackedRecordC(BinaryRecord record) 
	{
		super(record);
	}

	public final byte getByteValue() 
	{
		return Bits.castToByte(Byte.valueOf(this.getLowByte()), 6);
	}
}
