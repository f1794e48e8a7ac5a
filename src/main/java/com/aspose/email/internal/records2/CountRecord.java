/*
 * Record holding a single count, set after construction. The header comes from the BinaryRecord
 * given to the constructor.
 */
package com.aspose.email.internal.records2;

/**
 * Record carrying one count.
 */
public class CountRecord extends BaseRecordG 
{
	private int count;

	public CountRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getCount() 
	{
		return this.count;
	}

	public final void setCount(int value) 
	{
		this.count = value;
	}
}
