/*
 * Stores red, green and blue as full ints with plain accessors. No setter limits a value to a byte
 * range, so any int is kept as given.
 */
package com.aspose.email.internal.graphics;

public final class RgbRecord extends RecordBase
{
	private int red;

	private int green;

	private int blue;

	public final int getRed()
	{
		return red;
	}

	public final void setRed(int value)
	{
		red = value;
	}

	public final int getGreen()
	{
		return green;
	}

	public final void setGreen(int value)
	{
		green = value;
	}

	public final int getBlue()
	{
		return blue;
	}

	public final void setBlue(int value)
	{
		blue = value;
	}
}
