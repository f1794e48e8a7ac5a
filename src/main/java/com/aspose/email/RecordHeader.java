/*
 * Mutable holder for a record's flags, size, stream position and parent TaggedValue.
 */
package com.aspose.email;

class RecordHeader
{
	private byte flags;
	private int size;
	private long position;
	private TaggedValue parent;

	public TaggedValue getParent()
	{
		return parent;
	}
	public void setParent(final TaggedValue value)
	{
		parent = value;
	}

	public long getPosition()
	{
		return position;
	}
	public void setPosition(long value)
	{
		position = value;
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int value)
	{
		size = value;
	}

	public int getFlags()
	{
		// Flags are stored in one byte, and masking returns 0..255, so setFlags(0x1FF) reads back
		// as 255.
		return (0xFF & flags);
	}
	public void setFlags(int value)
	{
		flags = (byte)value;
	}
}
