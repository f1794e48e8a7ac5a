package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

/**
 * Record with a count and rectangles stored as 16-bit integers when bit 14 of the options word is
 * set, as floats otherwise.
 */
public class ArrayItemRecord extends BaseRecordG 
{
	private int count;
	/**
	 * Kept by reference, and never checked against count.
	 */
	private Array items;

	public ArrayItemRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isWide() 
	{
		// Bit 14 of the options word, such as 0x4000, means the rectangles were stored as 16-bit
		// integers.
		return this.testFlag(14);
	}

	public final int getCount() 
	{
		return this.count;
	}

	public final void setCount(int value) 
	{
		this.count = value;
	}

	public final Array getItems() 
	{
		return this.items;
	}

	public final void setItems(Array value) 
	{
		this.items = value;
	}
}
