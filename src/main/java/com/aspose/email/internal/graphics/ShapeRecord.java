package com.aspose.email.internal.graphics;

/**
 * Shape record with many independent fields; no setter checks its value or relates it to another
 * field.
 */
public class ShapeRecord extends ObjectRecord
{
	/**
	 * type of a shape
	 */
	private short kind;
	/**
	 * Gets the type of a shape.
	 */
	public final short getKind(){return this.kind;}
	/**
	 * Sets the type of a shape.
	 */
	public final void setKind(short value){this.kind = value;}

	/**
	 * left of a shape
	 */
	private int left;
	/**
	 * Gets the left of a shape.
	 */
	public final int getLeft(){return this.left;}
	/**
	 * Sets the left of a shape.
	 */
	public final void setLeft(int value){this.left = value;}

	/**
	 * top of a shape
	 */
	private float top;
	/**
	 * Gets the top of a shape.
	 */
	public final float getTop(){return this.top;}
	/**
	 * Sets the top of a shape.
	 */
	public final void setTop(float value){this.top = value;}

	/**
	 * right of a shape
	 */
	private int right;
	/**
	 * Gets the right of a shape.
	 */
	public final int getRight(){return this.right;}
	/**
	 * Sets the right of a shape.
	 */
	public final void setRight(int value){this.right = value;}

	/**
	 * order of a shape.
	 */
	private short order;
	/**
	 * Gets the order of a shape.
	 */
	public final short getOrder(){return this.order;}
	/**
	 * Sets the order of a shape.
	 */
	public final void setOrder(short value){this.order = value;}

	/**
	 * weight of a shape
	 */
	private float weight;
	/**
	 * Gets the weight of a shape.
	 */
	public final float getWeight(){return this.weight;}
	/**
	 * Sets the weight of a shape.
	 */
	public final void setWeight(float value){this.weight = value;}

	/**
	 * row span of a shape
	 */
	private int rowSpan;
	/**
	 * Gets the row span of a shape.
	 */
	public final int getRowSpan(){return this.rowSpan;}
	/**
	 * Sets the row span of a shape.
	 */
	public final void setRowSpan(int value){this.rowSpan = value;}

	/**
	 * column span of a shape
	 */
	private int colSpan;
	/**
	 * Gets the column span of a shape.
	 */
	public final int getColSpan(){return this.colSpan;}
	/**
	 * Sets the column span of a shape.
	 */
	public final void setColSpan(int value){this.colSpan = value;}

	/**
	 * z-order of a shape.
	 */
	private int zOrder;
	/**
	 * Gets z-order of a shape.
	 */
	public final int getZOrder(){return this.zOrder;}
	/**
	 * Sets z-order of a shape.
	 */
	public final void setZOrder(int value){this.zOrder = value;}

	/**
	 * path of a shape
	 */
	private PathRecord2 path;
	/**
	 * Gets the path of a shape
	 */
	public final PathRecord2 getPath(){return this.path;}
	/**
	 * Sets the path of a shape
	 */
	public final void setPath(PathRecord2 value){this.path = value;}

	/**
	 * timestamp of a shape
	 */
	private long stamp;
	/**
	 * Gets the timestamp of a shape
	 */
	public final long getStamp(){return this.stamp;}
	/**
	 * Sets the timestamp of a shape
	 */
	public final void setStamp(long value){this.stamp = value;}

	/**
	 * count
	 */
	private int count;
	/**
	 * Gets the count
	 */
	public final int getCount(){return this.count;}
	/**
	 * Sets the count
	 */
	public final void setCount(int value){this.count = value;}

	/**
	 * origin by X axis
	 */
	private float originX;
	/**
	 * Sets the origin by X axis
	 */
	public final void setOriginX(float value){this.originX = value;}

	/**
	 * origin by Y axis
	 */
	private float originY;
	/**
	 * Sets the origin by Y axis
	 */
	public final void setOriginY(float value){this.originY = value;}

	/**
	 * mode
	 */
	private int mode;
	/**
	 * Gets the mode
	 */
	public final int getMode(){return this.mode;}
	/**
	 * Sets the mode
	 */
	public final void setMode(int value){this.mode = value;}

	/**
	 * All fields keep their Java defaults (zero, null) until set, including path, so getPath can
	 * return null.
	 */
	public ShapeRecord()
	{
		super();
	}
}
