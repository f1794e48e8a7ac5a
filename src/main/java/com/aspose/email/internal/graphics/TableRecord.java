package com.aspose.email.internal.graphics;

/**
 * Table node with a brush, integer position, size and depth.
 */
public final class TableRecord extends AbstractNode
{
	/**
	 * Brush
	 */
	private AbstractGraphicsRecord brush;
	/**
	 * 	Gets the brush.
	 */
	public final AbstractGraphicsRecord getBrush(){return this.brush;}
	/**
	 * 	Sets the brush.
	 */
	public final void setBrush(AbstractGraphicsRecord value){this.brush = value;}

	/**
	 * x
	 */
	private int x;
	/**
	 * 	Gets the X coordinate.
	 */
	public final int getX(){return this.x;}
	/**
	 * 	Sets the X coordinate.
	 */
	public final void setX(int value){this.x = value;}

	/**
	 * y
	 */
	private int y;
	/**
	 * 	Gets the Y coordinate.
	 */
	public final int getY(){return this.y;}
	/**
	 * 	Sets the Y coordinate.
	 */
	public final void setY(int value){this.y = value;}

	/**
	 * width
	 */
	private int width;
	/**
	 * 	Gets the width.
	 */
	public final int getWidth(){return this.width;}
	/**
	 * 	Sets the width.
	 */
	public final void setWidth(int value){this.width = value;}

	/**
	 * height
	 */
	private int height;
	/**
	 * 	Gets the height.
	 */
	public final int getHeight(){return this.height;}
	/**
	 * 	Sets the height.
	 */
	public final void setHeight(int value){this.height = value;}

	/**
	 * depth
	 */
	private int depth;
	/**
	 * 	Gets the depth.
	 */
	public final int getDepth(){return this.depth;}
	/**
	 * 	Sets the depth.
	 */
	public final void setDepth(int value){this.depth = value;}

	/**
	 * Numeric fields start at zero and the brush at null until set.
	 */
	public TableRecord()
	{
		super();
	}
}
