/*
 * An AbstractHandle wrapping a single int value with a plain getter and setter.
 */
package com.aspose.email.internal.graphics;

public class ValueRecord extends AbstractHandle
{
	private int value;

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}
}
