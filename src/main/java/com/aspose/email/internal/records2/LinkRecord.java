/*
 * Data holder filled by setters once the constructor has passed the binary header on. getThird and
 * getStringLength read the same field.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

/**
 * Record with three integers, bounds, a name whose length is the third integer, and the remaining
 * data bytes.
 */
public class LinkRecord extends BaseRecordG 
{
	private int first;
	private int second;
	private int third;
	private FloatRectangle bounds;
	private String name;
	private byte[] data;

	public LinkRecord(BinaryRecord record) 
	{
		super(record);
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

	/** Length of the name in characters. */
	public final int getStringLength() 
	{
		// Reads the same field as getThird, so setThird also changes the name length reported
		// here.
		return this.third;
	}

	public final FloatRectangle getBounds() 
	{
		// Returns the stored rectangle itself, which is null until setBounds is called.
		return this.bounds;
	}

	public final void setBounds(FloatRectangle value) 
	{
		this.bounds = value;
	}

	public final String getName() 
	{
		return this.name;
	}

	public final void setName(String value) 
	{
		this.name = value;
	}

	public final byte[] getData() 
	{
		// Returns the stored array itself, so a caller that changes it also changes this record's
		// data.
		return this.data;
	}

	public final void setData(byte[] value) 
	{
		// Keeps the array by reference, without copying it.
		this.data = value;
	}
}
