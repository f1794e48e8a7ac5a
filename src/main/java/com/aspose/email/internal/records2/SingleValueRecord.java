/*
 * Record view holding one int value, set and read directly with no checks.
 */
package com.aspose.email.internal.records2;

public class SingleValueRecord extends BaseRecordC 
{
	private int value;

	public SingleValueRecord(BinaryRecord record) 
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
