package com.aspose.email.internal.graphics;

/**
 * Record holding an integer low and high pair; low is not checked to be at most high.
 */
public class PairRecord2 extends BaseRecord
{
	/**
	 * low value
	 */
	private int low;
	/**
	 * Gets the low value.
	 */
	public final int getLow(){return this.low;}
	/**
	 * Sets the low value.
	 */
	public final void setLow(int value){this.low = value;}

	/**
	 * high value
	 */
	private int high;
	/**
	 * Gets the high value
	 */
	public final int getHigh(){return this.high;}
	/**
	 *  Sets the high value
	 */
	public final void setHigh(int value){this.high = value;}

	public PairRecord2()
	{
		super();
	}
}
