/*
 * Record view carrying one ShapeData reference, stored and returned as given, on top of the copied
 * header.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.ShapeData;

public class ColorRecord extends BaseRecordD 
{
	private ShapeData color;

	public ColorRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final ShapeData getColor() 
	{
		return this.color;
	}

	public final void setColor(ShapeData value) 
	{
		this.color = value;
	}
}
