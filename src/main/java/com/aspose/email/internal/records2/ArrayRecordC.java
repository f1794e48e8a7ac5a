package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

/**
 * Record with a count and items in one of three layouts: relative when bit 11 of the options word
 * is set, compact when bit 14 is, full otherwise.
 */
public class ArrayRecordC extends BaseRecordG 
{
	private int count;
	private Array items;

	public ArrayRecordC(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isFlagged() 
	{
		return this.testFlag(11);
	}

	public final boolean isItemsSet() 
	{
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
