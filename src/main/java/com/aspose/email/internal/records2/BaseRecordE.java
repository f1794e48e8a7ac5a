/*
 * Abstract base that adds getNibble, reading bits 8 to 11 of options; 0x0A05 gives 10.
 */
package com.aspose.email.internal.records2;

public abstract class BaseRecordE extends BinaryRecord 
{
	protected BaseRecordE(BinaryRecord record) 
	{
		super(record);
	}

	final byte getNibble() 
	{
		return (byte)((this.getOptions() & 0xf00) >> 8);
	}
}
