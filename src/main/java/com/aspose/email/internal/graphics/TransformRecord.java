/*
 * An AbstractHeader that stores X, Y and Z translate components, each set through its own setter
 * without validation.
 */
package com.aspose.email.internal.graphics;

public class TransformRecord extends AbstractHeader
{
	private int translateX;

	private int translateY;

	private int translateZ;

	public final void setTranslateX(int value)
	{
		translateX = value;
	}

	public final void setTranslateY(int value)
	{
		translateY = value;
	}

	public final void setTranslateZ(int value)
	{
		translateZ = value;
	}
}
