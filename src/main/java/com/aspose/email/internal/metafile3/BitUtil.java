/*
 * Reads bits 8 to 15 of an int, e.g. 0x1234 gives 0x12, and tests bit 16.
 */
package com.aspose.email.internal.metafile3;

public class BitUtil
{
	public static int getSecondByte(int value)
	{
		return (value & 0xff00) >> 8;
	}

	public static boolean isHighFlagSet(int value)
	{
		return (value & 0x10000) > 0;
	}
}
