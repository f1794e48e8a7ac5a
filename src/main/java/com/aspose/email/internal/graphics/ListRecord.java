/*
 * Stores an item count and an IntRectangle array. The count is set separately and is not derived
 * from the array length.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.internal.imaging.IntRectangle;

public class ListRecord extends AbstractHeader
{
	private int count;

	private IntRectangle[] items;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	public final void setItems(IntRectangle[] value)
	{
		items = value;
	}
}
