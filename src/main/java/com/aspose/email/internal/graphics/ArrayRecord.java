package com.aspose.email.internal.graphics;

/**
 * Element size with an index array whose length also sets the count.
 */
public final class ArrayRecord extends BaseRecord
{
	private int elementSize;

	private int count;

	private int[] indices;

	public final void setElementSize(int value)
	{
		elementSize = value;
	}

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	/**
	 * Sets the indices and updates the count to their length.
	 */
	public final void setIndices(int[] value)
	{
		indices = value;
		// Throws if value is null. The count always follows the array length.
		this.count = indices.length;
	}
}
