/*
 * An AbstractNode that holds integer x and y, which can only be set, and a FixedBuffer geometry
 * with a getter and a setter.
 */
package com.aspose.email.internal.graphics;

public class TextLayoutRecord extends AbstractNode
{
	private int x;

	private int y;

	private FixedBuffer geometry;

	public final void setX(int value)
	{
		x = value;
	}

	public final void setY(int value)
	{
		y = value;
	}

	public final FixedBuffer getGeometry()
	{
		return geometry;
	}

	public final void setGeometry(FixedBuffer value)
	{
		geometry = value;
	}
}
