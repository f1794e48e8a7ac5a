/*
 * Record view exposing the low 12 bits of options; 0xF123 gives 0x123.
 */
package com.aspose.email.internal.records2;

public class ShortRecord extends BaseRecordB 
{
	public ShortRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final short getShortValue() 
	{
		return (short)(this.getOptions() & 0xfff);
	}
}
