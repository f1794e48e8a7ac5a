/*
 * An ObjectRecord that carries a ParamRecord and a LinkRecord brush. It also has a reserved int
 * that setReserved accepts only as zero.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class StructRecord extends ObjectRecord
{
	private int reserved;

	private ParamRecord param;

	private LinkRecord brush;

	/**
	 * The reserved value must be zero.
	 */
	public final void setReserved(int value)
	{
		// Nonzero values throw ArgumentOutOfRangeException; because the field starts at 0, it
		// stays 0.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		reserved = value;
	}

	public final ParamRecord getParam()
	{
		return param;
	}

	public final void setParam(ParamRecord value)
	{
		param = value;
	}

	public final LinkRecord getBrush()
	{
		return brush;
	}

	public final void setBrush(LinkRecord value)
	{
		brush = value;
	}
}
