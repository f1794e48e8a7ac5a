/*
 * Record view that keeps one FloatRectangle, created in the constructor and refilled through
 * copyTo by setItems, plus a test of options bit 14.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

public class ArrayRecordB extends BaseRecordG 
{
	private FloatRectangle items;

	public ArrayRecordB(BinaryRecord record) 
	{
		super(record);
		this.items = new FloatRectangle();
	}

	public final boolean isItemsSet() 
	{
		return this.testFlag(14);
	}

	public final FloatRectangle getItems() 
	{
		return this.items;
	}

	public final void setItems(FloatRectangle value) 
	{
		value.copyTo(this.items);
	}
}
