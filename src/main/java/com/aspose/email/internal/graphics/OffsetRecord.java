package com.aspose.email.internal.graphics;

/**
 * Header record holding integer x and y; only setters are exposed.
 */
public class OffsetRecord extends AbstractHeader
{
	/**
	 *  x coordinate
	 */
	private int x;
	/**
	 *  y coordinate
	 */
	private int y;

	public OffsetRecord()
	{
		super();
	}

	/**
	 *  x coordinate
	 */
	public final void setX(int value)
	{
		this.x = value;
	}
	/**
	 *  y coordinate
	 */
	public final void setY(int value)
	{
		this.y = value;
	}
}
