/*
 * Record view holding a line width, an opacity and an Array of data, with visibility and style
 * flags read from options bits 15 and 14.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class LineRecord extends BaseRecordG 
{
	private int lineWidth;
	private int lineOpacity;
	private Array lineData;

	public LineRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isLineVisible() 
	{
		return this.testFlag(15);
	}

	public final boolean isLineStyled() 
	{
		return this.testFlag(14);
	}

	public final int getLineWidth() 
	{
		return this.lineWidth;
	}

	public final void setLineWidth(int value) 
	{
		this.lineWidth = value;
	}

	public final int getLineOpacity() 
	{
		return this.lineOpacity;
	}

	public final void setLineOpacity(int value) 
	{
		// Unlike the fill opacity setter, no range check is applied here, so any int is stored.
		this.lineOpacity = value;
	}

	public final Array getLineData() 
	{
		return this.lineData;
	}

	public final void setLineData(Array value) 
	{
		this.lineData = value;
	}
}
