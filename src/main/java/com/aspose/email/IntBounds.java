package com.aspose.email;

final class IntBounds
{
	private int start;

	/**
	 Gets the start.

	 @return The start.
	 */
	public int getStart()
	{
		return start;
	}

	/**
	 Sets the start.

	 @param value The value.
	 */
	public void setStart(int value)
	{
		start = value;
	}

	private int end;

	/**
	 Gets the end.

	 @return The end.
	 */
	public int getEnd()
	{
		return end;
	}

	/**
	 Sets the end.

	 @param value The value.
	 */
	public void setEnd(int value)
	{
		end = value;
	}
}
