/*
 * Record view that holds start and end FloatRectangles plus a count, and derives a level from the
 * high byte of the options word through Bits.castToInt.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.util.Bits;

public class GeometryRecord extends BaseRecordC 
{
	private com.aspose.email.internal.imaging.FloatRectangle startPoints;
	private com.aspose.email.internal.imaging.FloatRectangle endPoints;
	private int count;

	public GeometryRecord(BinaryRecord record) 
	{
		super(record);
		this.startPoints = new com.aspose.email.internal.imaging.FloatRectangle();
		this.endPoints = new com.aspose.email.internal.imaging.FloatRectangle();
	}

	public final int getLevel() 
	{
		return Bits.castToInt(Byte.valueOf(this.getHighByte()), 6);
	}

	public final com.aspose.email.internal.imaging.FloatRectangle getStartPoints() 
	{
		// Hands out the result of copy() rather than the field, and both point setters store
		// value.copy(); a null value throws NullPointerException in either setter.
		return this.startPoints.copy();
	}

	public final void setStartPoints(com.aspose.email.internal.imaging.FloatRectangle value) 
	{
		this.startPoints = value.copy();
	}

	public final com.aspose.email.internal.imaging.FloatRectangle getEndPoints() 
	{
		return this.endPoints.copy();
	}

	public final void setEndPoints(com.aspose.email.internal.imaging.FloatRectangle value) 
	{
		this.endPoints = value.copy();
	}

	public final int getCount() 
	{
		return this.count;
	}

	public final void setCount(int value) 
	{
		this.count = value;
	}
}
