/*
 * Holds public static int bit masks, each with exactly one bit set; flag4096 and flag4096Alias
 * share the value 0x00001000, so either one tests the same bit.
 */
package com.aspose.email.internal.au;

/// <summary>
/// Bit flag values.
/// </summary>
public class Flags2 
{

    public static int flag2 = 0x00000002;

    public static int flag4 = 0x00000004;

    public static int flag16 = 0x00000010;

    public static int flag128 = 0x00000080;

    public static int flag256 = 0x00000100;

    public static int flag512 = 0x00000200;

    public static int flag1024 = 0x00000400;

    public static int flag2048 = 0x00000800;

    public static int flag4096 = 0x00001000;

    public static int flag8192 = 0x00002000;

    public static int flag4096Alias = 0x00001000;
	
}
