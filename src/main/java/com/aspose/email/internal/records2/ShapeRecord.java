/*
 * Record view holding a shape id, left and top coordinates and a PackedHandle anchor, with
 * isShapeGroup reading options bit 0.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.graphics.PackedHandle;

public class ShapeRecord extends BaseRecordF 
{
	private int shapeId;
	private int shapeLeft;
	private int shapeTop;
	private PackedHandle shapeAnchor;

	public ShapeRecord(BinaryRecord record) 
	{
		super(record);
	}

	/**
	 * Bit 0 comes from the header copied at construction, not from any of the stored shape fields.
	 */
	public final boolean isShapeGroup() 
	{
		return this.testFlag(0);
	}

	public final void setShapeId(int value) 
	{
		this.shapeId = value;
	}

	public final int getShapeLeft() 
	{
		return this.shapeLeft;
	}

	public final void setShapeLeft(int value) 
	{
		this.shapeLeft = value;
	}

	public final int getShapeTop() 
	{
		return this.shapeTop;
	}

	public final void setShapeTop(int value) 
	{
		this.shapeTop = value;
	}

	public final PackedHandle getShapeAnchor() 
	{
		return this.shapeAnchor;
	}

	public final void setShapeAnchor(PackedHandle value) 
	{
		this.shapeAnchor = value;
	}
}
