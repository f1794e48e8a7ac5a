/*
 * Holds a text string with spacing, origin, align, width and height values. Every field except
 * width has a getter, and width can only be set. No field is checked or derived from another, and
 * text stays null until set.
 */
package com.aspose.email.internal.graphics;

public class TextRecord extends ObjectRecord
{
	private float spacing;

	private int origin;

	private int align;

	private int width;

	private int height;

	private String text;


	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	public final int getAlign()
	{
		return align;
	}

	public final void setAlign(int value)
	{
		align = value;
	}

	public final int getOrigin()
	{
		return origin;
	}

	public final void setOrigin(int value)
	{
		origin = value;
	}

	public final float getSpacing()
	{
		return spacing;
	}

	public final void setSpacing(float value)
	{
		spacing = value;
	}
}
