/*
 * Record view splitting the low byte of the options word into bit 0 and bits 1 to 7; a low byte of
 * 0x0F gives true and 7.
 */
package com.aspose.email.internal.records2;

public class FlagsRecord extends BaseRecordB 
{
	public FlagsRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final byte getFlagBits() 
	{
		return (byte)((this.getOptions() & 0xfe) >> 1);
	}

	public final boolean isFlagged() 
	{
		return this.testFlag(0);
	}
}
