/*
 * Holds a float array and a separate count. setValues does not update count, so callers must keep
 * the two consistent.
 */
package com.aspose.email.internal.graphics;

public class PointArrayRecord extends BaseRecord
{
	private float[] values;

	private int count;

	public final float[] getValues()
	{
		return values;
	}

	public final void setValues(float[] value)
	{
		values = value;
	}

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}
}
