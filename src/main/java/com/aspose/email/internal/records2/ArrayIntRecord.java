/*
 * Record view that copies the header of an existing BinaryRecord and carries a count and an Array
 * of items, with two flag tests reading bits 14 and 11 of the inherited options word.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class ArrayIntRecord extends BaseRecordG 
{
	private int count;
	private Array items;

	public ArrayIntRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isItemsSet() 
	{
		return this.testFlag(14);
	}

	public final boolean isItemsFlagged() 
	{
		return this.testFlag(11);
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
