/*
 * Holds float x and y with getters and setters, plus integer flags that can only be set.
 */
package com.aspose.email.internal.graphics;

public final class FloatPointRecord extends BaseRecord
{
	private float x;

	private float y;

	private int flags;

	public final float getX()
	{
		return x;
	}

	public final void setX(float value)
	{
		x = value;
	}

	public final float getY()
	{
		return y;
	}

	public final void setY(float value)
	{
		y = value;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}
}
