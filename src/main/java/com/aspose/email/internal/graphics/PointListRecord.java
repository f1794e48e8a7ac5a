package com.aspose.email.internal.graphics;

/**
 * Point list whose count is stored apart from the array; nothing keeps the two in step.
 */
public final class PointListRecord extends EmptyRecord
{
	/**
	 * number of points
	 */
	private int count;
	/**
	 * Gets the number of points.
	 */
	public final int getCount(){return this.count;}
	/**
	 * Sets the number of points.
	 */
	public final void setCount(int value){this.count = value;}

	/**
	 * points
	 */
	private com.aspose.email.internal.imaging.PointF[] points;
	/**
	 * Gets the points.
	 */
	public final com.aspose.email.internal.imaging.PointF[] getPoints(){return this.points;}
	/**
	 * Sets the points.
	 */
	public final void setPoints(com.aspose.email.internal.imaging.PointF[] value){this.points = value;}

	public PointListRecord()
	{
		super();
	}
}
