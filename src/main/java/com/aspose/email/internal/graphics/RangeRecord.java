/*
 * Header record storing start and end ints through separate setters; no order between the two is
 * enforced.
 */
package com.aspose.email.internal.graphics;

public class RangeRecord extends AbstractHeader
{
	/**
	 * start
	 */
	private int start;
	/**
	 * end
	 */
	private int end;

	public RangeRecord()
	{
		super();
	}

	/**
	 * start
	 */
	public final void setStart(int value)
	{
		this.start = value;
	}
	/**
	 * end
	 */
	public final void setEnd(int value)
	{
		this.end = value;
	}
}
