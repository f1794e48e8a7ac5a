/*
 * Holds a drawing mode, flags, a PathRecord, a FloatRectangle matrix and four integer margins. The
 * matrix is created with the record and no method replaces it. getMatrix returns that live
 * instance, so changes made through it alter this record. copyMatrixTo passes a caller's rectangle
 * to the matrix's copyTo.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.internal.imaging.FloatRectangle;

public final class DrawRecord extends RecordBase
{
	private int mode;

	private int flags;

	private PathRecord path;

	/**
	 * Allocated eagerly, so getMatrix and copyMatrixTo never meet a null matrix.
	 */
	private FloatRectangle matrix = new FloatRectangle();

	private int leftMargin;

	private int topMargin;

	private int rightMargin;

	private int bottomMargin;

	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		mode = value;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}

	public final PathRecord getPath()
	{
		return path;
	}

	public final void setPath(PathRecord value)
	{
		path = value;
	}

	public final FloatRectangle getMatrix()
	{
		return matrix;
	}

	public final void copyMatrixTo(FloatRectangle target)
	{
		matrix.copyTo(target);
	}

	public final void setLeftMargin(int value)
	{
		leftMargin = value;
	}

	public final void setTopMargin(int value)
	{
		topMargin = value;
	}

	public final int getRightMargin()
	{
		return rightMargin;
	}

	public final void setRightMargin(int value)
	{
		rightMargin = value;
	}

	public final int getBottomMargin()
	{
		return bottomMargin;
	}

	public final void setBottomMargin(int value)
	{
		bottomMargin = value;
	}
}
