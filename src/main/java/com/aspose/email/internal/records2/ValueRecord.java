/*
 * Record holding one int value, set after construction. The header comes from the BinaryRecord
 * given to the constructor.
 */
package com.aspose.email.internal.records2;

/**
 * Record carrying one 32-bit value.
 */
public class ValueRecord extends BaseRecordG 
{
	private int value;

	public ValueRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getValue() 
	{
		return this.value;
	}

	public final void setValue(int value) 
	{
		this.value = value;
	}
}
