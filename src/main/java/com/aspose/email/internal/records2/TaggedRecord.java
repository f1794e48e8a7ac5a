package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

/**
 * Record with a count, a scale, a size and items whose layout is type A when bit 11 of the options
 * word is set, type B when bit 14 is.
 */
public class TaggedRecord extends BaseRecordG 
{
	private int count;
	private float scale;
	private int size;
	/**
	 * Kept by reference, and never checked against count or size.
	 */
	private Array items;

	public TaggedRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isTypeA() 
	{
		// Separate bits, so both layouts can test true at once. For example, options 0x4800 sets
		// bits 11 and 14.
		return this.testFlag(11);
	}

	public final boolean isTypeB() 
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

	public final float getScale() 
	{
		return this.scale;
	}

	public final void setScale(float value) 
	{
		this.scale = value;
	}

	public final int getSize() 
	{
		return this.size;
	}

	public final void setSize(int value) 
	{
		this.size = value;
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
