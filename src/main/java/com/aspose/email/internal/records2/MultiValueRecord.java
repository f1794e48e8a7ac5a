/*
 * Record view holding three ints, a float ratio and an Array, with isRatioSet reading options bit
 * 14; the flag comes from the header and is not updated when setRatio stores a value, so the two
 * can disagree.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.Array;

public class MultiValueRecord extends BaseRecordG 
{
	private int first;
	private int second;
	private float ratio;
	private int third;
	private Array list;

	public MultiValueRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isRatioSet() 
	{
		return this.testFlag(14);
	}

	public final float getRatio() 
	{
		return this.ratio;
	}

	public final void setRatio(float value) 
	{
		this.ratio = value;
	}

	public final int getFirst() 
	{
		return this.first;
	}

	public final void setFirst(int value) 
	{
		this.first = value;
	}

	public final int getSecond() 
	{
		return this.second;
	}

	public final void setSecond(int value) 
	{
		this.second = value;
	}

	public final int getThird() 
	{
		return this.third;
	}

	public final void setThird(int value) 
	{
		this.third = value;
	}

	public final Array getList() 
	{
		return this.list;
	}

	public final void setList(Array value) 
	{
		this.list = value;
	}
}
