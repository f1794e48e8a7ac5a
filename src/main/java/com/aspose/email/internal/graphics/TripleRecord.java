/*
 * Header record holding three ints, each assigned independently by its own setter. They may be set
 * in any order, and any left unset stays 0.
 */
package com.aspose.email.internal.graphics;

public class TripleRecord extends AbstractHeader
{
	/**
	 * first
	 */
	private int first;
	/**
	 * second
	 */
	private int second;
	/**
	 * third
	 */
	private int third;

	public TripleRecord()
	{
		super();
	}

	/**
	 * first
	 */
	public final void setFirst(int value)
	{
		this.first = value;
	}
	/**
	 * second
	 */
	public final void setSecond(int value)
	{
		this.second = value;
	}
	/**
	 * third
	 */
	public final void setThird(int value)
	{
		this.third = value;
	}
}
