/*
 * Extends the column and length pair with one immutable int value.
 */
package com.aspose.email;

class IntPair2 extends IntPairBase
{
	private final int value;

	public IntPair2(int column, int length, int value)
	{
		super(column, length);
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
