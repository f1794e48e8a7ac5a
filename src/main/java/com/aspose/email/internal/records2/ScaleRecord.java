/*
 * Record view holding separate X and Y scale floats on a BaseRecordE header, neither tied to the
 * options word.
 */
package com.aspose.email.internal.records2;

public class ScaleRecord extends BaseRecordE 
{
	private float scaleX;
	private float scaleY;

	public ScaleRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final float getScaleX() 
	{
		return this.scaleX;
	}

	public final void setScaleX(float value) 
	{
		this.scaleX = value;
	}

	public final float getScaleY() 
	{
		return this.scaleY;
	}

	public final void setScaleY(float value) 
	{
		this.scaleY = value;
	}
}
