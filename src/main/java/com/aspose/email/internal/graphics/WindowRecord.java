/*
 * An AbstractHeader that stores left, top and right as ints, each exposed only through a setter.
 */
package com.aspose.email.internal.graphics;

public class WindowRecord extends AbstractHeader
{
	private int left;

	private int top;

	private int right;

	public final void setLeft(int value)
	{
		left = value;
	}

	public final void setTop(int value)
	{
		top = value;
	}

	public final void setRight(int value)
	{
		right = value;
	}
}
