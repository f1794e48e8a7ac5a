package com.aspose.email.internal.graphics;

/**
 * Marker record with offset, scale, visibility, table size, layer and spacing settings.
 */
public class TransformRecord2 extends MarkerRecord
{
	/**
	 * Offset by X axis
	 */
	private float offsetX;
	/**
	 * Gets the offset by X axis
	 */
	public final float getOffsetX(){return this.offsetX;}
	/**
	 * Sets the offset by X axis
	 */
	public final void setOffsetX(float value){this.offsetX = value;}

	/**
	 * Offset by Y axis
	 */
	private float offsetY;
	/**
	 *  Gets the offset by Y axis
	 */
	public final float getOffsetY(){return this.offsetY;}
	/**
	 *  Sets the offset by Y axis
	 */
	public final void setOffsetY(float value){this.offsetY = value;}

	/**
	 * Scaling factor
	 */
	private float scale;
	/**
	 *  Gets the scaling factor
	 */
	public final float getScale(){return this.scale;}
	/**
	 *  Sets the scaling factor
	 */
	public final void setScale(float value){this.scale = value;}

	/**
	 * Visibility flag
	 */
	private boolean visible;
	/**
	 *  Gets the visibility flag
	 */
	public final boolean isVisible(){return this.visible;}
	/**
	 * Sets the visibility flag
	 */
	public final void setVisible(boolean value){this.visible = value;}

	/**
	 * Columns of table
	 */
	private int columns;
	/**
	 *  Gets the columns of table
	 */
	public final int getColumns(){return this.columns;}
	/**
	 *  Sets the columns of table
	 */
	public final void setColumns(int value){this.columns = value;}

	/**
	 * Rows of table
	 */
	private int rows;
	/**
	 *  Gets the rows of table
	 */
	public final int getRows(){return this.rows;}
	/**
	 *  Sets the rows of table
	 */
	public final void setRows(int value){this.rows = value;}

	/**
	 * Layer options
	 */
	private int layer;
	/**
	 *  Gets the layer options
	 */
	public final int getLayer(){return this.layer;}
	/**
	 *  Sets the layer options
	 */
	public final void setLayer(int value){this.layer = value;}

	/**
	 * Padding
	 */
	private float padding;
	/**
	 * Sets the padding
	 */
	public final void setPadding(float value){this.padding = value;}

	/**
	 * Margin
	 */
	private float margin;
	/**
	 *  Gets the margin
	 */
	public final float getMargin(){return this.margin;}
	/**
	 *  Sets the margin
	 */
	public final void setMargin(float value){this.margin = value;}

	/**
	 * Position
	 */
	private com.aspose.email.internal.imaging.PointF position;

	/**
	 * Size
	 */
	private com.aspose.email.internal.imaging.PointF size;

	/**
	 * Position and size are created here and are never replaced, so the apply methods copy into
	 * these same objects.
	 */
	public TransformRecord2()
	{
		this.position = new com.aspose.email.internal.imaging.PointF();
		this.size = new com.aspose.email.internal.imaging.PointF();
	}
	/**
	 * Copies the given value into the position.
	 */
	public final void applyPosition(com.aspose.email.internal.imaging.PointF value)
	{
		// Copies rather than stores the argument, so later changes to the caller's point are not
		// seen here; a null argument throws.
		value.copyTo(this.position);
	}
	/**
	 * Copies the given value into the size.
	 */
	public final void applySize(com.aspose.email.internal.imaging.PointF value)
	{
		// Same copy rule as the position: the caller's point is not kept.
		value.copyTo(this.size);
	}
}
