/*
 * An ObjectRecord with an AbstractNode shape and an integer width, each stored exactly as given
 * without checks.
 */
package com.aspose.email.internal.graphics;

public final class PenRecord extends ObjectRecord
{
	private AbstractNode shape;

	private int width;

	public final AbstractNode getShape()
	{
		return shape;
	}

	public final void setShape(AbstractNode value)
	{
		shape = value;
	}

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}
}
