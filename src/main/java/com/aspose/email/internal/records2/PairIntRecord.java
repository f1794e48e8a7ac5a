/*
 * Record view holding two ints on a BaseRecordB header; neither value is read from or written to
 * the options word.
 */
package com.aspose.email.internal.records2;

public class PairIntRecord extends BaseRecordB 
{
	private int firstInt;
	private int secondInt;

	public PairIntRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final int getFirstInt() 
	{
		return this.firstInt;
	}

	public final void setFirstInt(int value) 
	{
		this.firstInt = value;
	}

	public final int getSecondInt() 
	{
		return this.secondInt;
	}

	public final void setSecondInt(int value) 
	{
		this.secondInt = value;
	}
}
