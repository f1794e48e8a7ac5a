/*
 * Captures drawing state: brush, font and colour indices, a miter limit, a stretch mode, a rop
 * value, an X/Y offset, start and end PointValues and a StyleRecord. Most fields are plain get/set
 * values. The two PointValues are only readable by copying into a caller's object.
 */
package com.aspose.email.internal.graphics;

public class GraphicsState extends MarkerRecord
{
	private int brushIndex;

	private int fontIndex;

	private float miterLimit;

	private int colorIndex;

	private int stretchMode;

	private int rop;

	/**
	 * offsetX has only a setter in this class, while offsetY has both a getter and a setter.
	 */
	private float offsetX;

	private float offsetY;

	/**
	 * startPoints and endPoints are allocated once and no method here replaces them. Their only
	 * way out is copyStartPointsTo and copyEndPointsTo, which pass the caller's PointValue to
	 * copyTo.
	 */
	private com.aspose.email.internal.imaging.PointValue startPoints = new com.aspose.email.internal.imaging.PointValue();

	private com.aspose.email.internal.imaging.PointValue endPoints = new com.aspose.email.internal.imaging.PointValue();

	private StyleRecord style;

	public final int getBrushIndex()
	{
		return brushIndex;
	}

	public final void setBrushIndex(int value)
	{
		brushIndex = value;
	}

	public final int getFontIndex()
	{
		return fontIndex;
	}

	public final void setFontIndex(int value)
	{
		fontIndex = value;
	}

	public final float getMiterLimit()
	{
		return miterLimit;
	}

	public final void setMiterLimit(float value)
	{
		miterLimit = value;
	}

	public final int getColorIndex()
	{
		return colorIndex;
	}

	public final void setColorIndex(int value)
	{
		colorIndex = value;
	}

	public final int getStretchMode()
	{
		return stretchMode;
	}

	public final void setStretchMode(int value)
	{
		stretchMode = value;
	}

	public final int getRop()
	{
		return rop;
	}

	public final void setRop(int value)
	{
		rop = value;
	}

	public final void setOffsetX(float value)
	{
		offsetX = value;
	}

	public final float getOffsetY()
	{
		return offsetY;
	}

	public final void setOffsetY(float value)
	{
		offsetY = value;
	}

	public final void copyStartPointsTo(com.aspose.email.internal.imaging.PointValue target)
	{
		this.startPoints.copyTo(target);
	}

	public final void copyEndPointsTo(com.aspose.email.internal.imaging.PointValue target)
	{
		this.endPoints.copyTo(target);
	}

	public final StyleRecord getStyle()
	{
		return style;
	}

	public final void setStyle(StyleRecord value)
	{
		style = value;
	}
}
