package com.aspose.email.internal.graphics;

/**
 * A hatch pattern object: style (0 horizontal to 5 diagonal cross) and foreground and background
 * colors as ARGB values.
 */
public class PatternRecord extends ObjectRecord
{
	/**
	 * Only 0 to 5 are described. The setter stores any value without a check.
	 */
	private int style;

	/**
	 * Packed 0xAARRGGBB ints, in the form ArgbColor.fromValue takes.
	 */
	private int foreground;

	private int background;

	public final int getStyle()
	{
		return style;
	}

	public final void setStyle(int value)
	{
		style = value;
	}

	public final int getForeground()
	{
		return foreground;
	}

	public final void setForeground(int value)
	{
		foreground = value;
	}

	public final int getBackground()
	{
		return background;
	}

	public final void setBackground(int value)
	{
		background = value;
	}
}
