/*
 * Groups an anchor coordinate, grid counts, a ratio, an index range, a threshold, a point array
 * with a total, and font, clip and palette records. Each of the thirteen fields has a plain getter
 * and setter, with no validation and no state derived from other fields.
 */
package com.aspose.email.internal.graphics;

public class ExtendedRecord extends BaseRecord
{
	/**
	 * Held by reference as given; object fields stay null until set.
	 */
	private com.aspose.email.internal.imaging.Coordinate anchor;

	private int columns;

	private int rows;

	private int depth;

	private float ratio;

	/**
	 * No setter compares firstIndex with lastIndex, so any ordering of the two is accepted.
	 */
	private int firstIndex;

	private int lastIndex;

	private float threshold;

	private PointArrayRecord points;

	/**
	 * total is stored on its own and is not recomputed from points.
	 */
	private int total;

	/**
	 * The font field has type ScaleRecord and is stored exactly as passed.
	 */
	private ScaleRecord font;

	private ClipRecord clip;

	private WrapperRecord palette;

	public final com.aspose.email.internal.imaging.Coordinate getAnchor()
	{
		return anchor;
	}

	public final void setAnchor(com.aspose.email.internal.imaging.Coordinate value)
	{
		anchor = value;
	}

	public final int getColumns()
	{
		return columns;
	}

	public final void setColumns(int value)
	{
		columns = value;
	}

	public final int getRows()
	{
		return rows;
	}

	public final void setRows(int value)
	{
		rows = value;
	}

	public final int getDepth()
	{
		return depth;
	}

	public final void setDepth(int value)
	{
		depth = value;
	}

	public final float getRatio()
	{
		return ratio;
	}

	public final void setRatio(float value)
	{
		ratio = value;
	}

	public final int getFirstIndex()
	{
		return firstIndex;
	}

	public final void setFirstIndex(int value)
	{
		firstIndex = value;
	}

	public final int getLastIndex()
	{
		return lastIndex;
	}

	public final void setLastIndex(int value)
	{
		lastIndex = value;
	}

	public final float getThreshold()
	{
		return threshold;
	}

	public final void setThreshold(float value)
	{
		threshold = value;
	}

	public final PointArrayRecord getPoints()
	{
		return points;
	}

	public final void setPoints(PointArrayRecord value)
	{
		points = value;
	}

	public final int getTotal()
	{
		return total;
	}

	public final void setTotal(int value)
	{
		total = value;
	}

	public final ScaleRecord getFont()
	{
		return font;
	}

	public final void setFont(ScaleRecord value)
	{
		font = value;
	}

	public final ClipRecord getClip()
	{
		return clip;
	}

	public final void setClip(ClipRecord value)
	{
		clip = value;
	}

	public final WrapperRecord getPalette()
	{
		return palette;
	}

	public final void setPalette(WrapperRecord value)
	{
		palette = value;
	}
}
