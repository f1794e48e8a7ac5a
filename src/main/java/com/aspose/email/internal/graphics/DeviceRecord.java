/*
 * Stores device width and height, their millimetre counterparts and a reserved int. setReserved
 * accepts only zero and the field starts at zero, so reserved always holds 0.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class DeviceRecord extends ObjectRecord
{
	private int deviceWidth;

	private int deviceHeight;

	private int mmWidth;

	private int mmHeight;

	private int reserved;

	public final void setDeviceWidth(int value)
	{
		deviceWidth = value;
	}

	public final int getDeviceHeight()
	{
		return deviceHeight;
	}

	public final void setDeviceHeight(int value)
	{
		deviceHeight = value;
	}

	public final int getMmWidth()
	{
		return mmWidth;
	}

	public final void setMmWidth(int value)
	{
		mmWidth = value;
	}

	public final void setMmHeight(int value)
	{
		mmHeight = value;
	}

	/**
	 * The reserved value must be zero.
	 */
	public final void setReserved(int value)
	{
		// A nonzero value throws ArgumentOutOfRangeException before the field is assigned.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		reserved = value;
	}
}
