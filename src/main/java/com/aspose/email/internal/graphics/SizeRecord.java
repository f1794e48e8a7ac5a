/*
 * Header record storing a float width and height through separate setters, with no range check on
 * either value.
 */
package com.aspose.email.internal.graphics;

public class SizeRecord extends AbstractHeader
{
	/**
	 *  width
	 */
	private float width;
	/**
	 *  height
	 */
	private float height;

	public SizeRecord()
	{
		super();
	}

	/**
	 *  width
	 */
	public final void setWidth(float value)
	{
		this.width = value;
	}
	/**
	 * height
	 */
	public final void setHeight(float value)
	{
		this.height = value;
	}
}
