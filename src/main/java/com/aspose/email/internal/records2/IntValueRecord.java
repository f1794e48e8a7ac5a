/*
 * Record view with a single int value stored independently of the options word.
 */
package com.aspose.email.internal.records2;

public class IntValueRecord extends BaseRecordC 
{
	private int intValue;

	public IntValueRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getIntValue() 
	{
		return this.intValue;
	}

	public final void setIntValue(int value) 
	{
		this.intValue = value;
	}
}
