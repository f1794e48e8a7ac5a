package com.aspose.email.internal.graphics;

/**
 * Flags value with its low byte cached as two 4-bit halves.
 */
public final class FlagsRecord extends AbstractHandle
{
	private int flags;

	private int highNibble;

	private int lowNibble;

	public final int getFlags()
	{
		return flags;
	}

	/**
	 * Sets the flags and splits the low byte into its two nibbles.
	 */
	public final void setFlags(int value)
	{
		flags = value;
		// For example, 0x3A gives high 3 and low 10. Bits above 8 are kept only in flags.
		this.highNibble = (value >> 4) & 0xF;
		this.lowNibble = value & 0xF;
	}
}
