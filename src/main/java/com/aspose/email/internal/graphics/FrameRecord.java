/*
 * Holds an origin X/Y, an X extent, a PointValue ops, an index array with its count, an
 * EmptyRecord region and a ColorBrushRecord brush. setIndices keeps count equal to the array
 * length, while setCount can later override that value independently.
 */
package com.aspose.email.internal.graphics;

public class FrameRecord extends RecordBase
{
	private int originX;

	private int originY;

	private int extentX;

	/**
	 * Created with the record and never replaced. getOps returns this live instance, while
	 * copyOpsTo passes a caller's PointValue to its copyTo.
	 */
	private com.aspose.email.internal.imaging.PointValue ops = new com.aspose.email.internal.imaging.PointValue();

	private int count;

	private int[] indices;

	private EmptyRecord region;

	private ColorBrushRecord brush;

	public final int getOriginX()
	{
		return originX;
	}

	public final void setOriginX(int value)
	{
		originX = value;
	}

	public final int getOriginY()
	{
		return originY;
	}

	public final void setOriginY(int value)
	{
		originY = value;
	}

	public final int getExtentX()
	{
		return extentX;
	}

	public final void setExtentX(int value)
	{
		extentX = value;
	}

	public final com.aspose.email.internal.imaging.PointValue getOps()
	{
		return ops;
	}

	public final void copyOpsTo(com.aspose.email.internal.imaging.PointValue target)
	{
		this.ops.copyTo(target);
	}

	/**
	 * Overrides the count derived by setIndices; no method syncs the two again afterwards.
	 */
	public final void setCount(int value)
	{
		count = value;
	}

	public final int getCount()
	{
		return count;
	}

	public final int[] getIndices()
	{
		return indices;
	}

	/**
	 * Sets the indices and updates the count to their length.
	 */
	public final void setIndices(int[] value)
	{
		indices = value;
		// Three indices give count 3. A null array is assigned first and then throws
		// NullPointerException here, leaving count unchanged.
		count = indices.length;
	}

	public final EmptyRecord getRegion()
	{
		return region;
	}

	public final void setRegion(EmptyRecord value)
	{
		region = value;
	}

	public final ColorBrushRecord getBrush()
	{
		return brush;
	}

	public final void setBrush(ColorBrushRecord value)
	{
		brush = value;
	}
}
