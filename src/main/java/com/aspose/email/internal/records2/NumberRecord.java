/*
 * Record view with one int number kept apart from the header fields it copies.
 */
package com.aspose.email.internal.records2;

public class NumberRecord extends BaseRecordC 
{
	private int number;

	public NumberRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getNumber() 
	{
		return this.number;
	}

	public final void setNumber(int value) 
	{
		this.number = value;
	}
}
