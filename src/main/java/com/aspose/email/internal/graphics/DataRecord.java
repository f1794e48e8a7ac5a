/*
 * Describes a block through an entry count, format bits, values, handle entries, padding and a
 * reserved short. computeSize derives the block's byte length from the count and the format bits.
 * When the length is not a multiple of four, computeSize also replaces the padding array, so
 * calling it can change this record.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.system.Array;

public final class DataRecord extends ObjectRecord
{
	private int entryCount;

	private short format;

	private Array values;

	private AbstractHandle[] entries;

	private byte[] padding;

	private short reserved;

	public final int getEntryCount()
	{
		return entryCount;
	}

	public final void setEntryCount(int value)
	{
		entryCount = value;
	}

	public final short getFormat()
	{
		return format;
	}

	public final void setFormat(short value)
	{
		format = value;
	}

	public final Array getValues()
	{
		return values;
	}

	public final void setValues(Array value)
	{
		values = value;
	}

	public final short getReserved()
	{
		return reserved;
	}

	public final void setReserved(short value)
	{
		reserved = value;
	}

	public final AbstractHandle[] getEntries()
	{
		return entries;
	}

	public final void setEntries(AbstractHandle[] value)
	{
		entries = value;
	}

	public final byte[] getPadding()
	{
		return padding;
	}

	public final void setPadding(byte[] value)
	{
		padding = value;
	}

	/**
	 * Computes the record size in bytes; allocates padding so the size is a multiple of four.
	 */
	public int computeSize()
	{
		// Three fixed 4-byte fields give a 12-byte base before any entries are counted.
		int size = 4;
		size += 4;
		size += 4;
		if (this.entryCount > 0)
		{
			// 0x0800 is tested first, so a format with both 0x0800 and 0x4000 set still counts 8
			// bytes per entry.
			if ((this.format & 0x0800) > 0)
			{
				size += (this.entryCount * 8);
			}
			else if ((this.format & 0x4000) > 0)
			{
				size += (this.entryCount * 4);
			}
			else
			{
				size += (this.entryCount * 8);
			}
		}

		// Adds one byte for each counted entry, using entryCount rather than entries.length.
		if (this.entries != null && this.entries.length > 0)
		{
			size += this.entryCount;
		}

		// Example: entryCount 3, format 0x4000 and entries present give 12+12+3 = 27; 27 % 4 = 3,
		// so padding becomes 1 byte and the result is 28. When the size is already aligned, the
		// existing padding array is left unchanged.
		if (size % 4 != 0)
		{
			this.padding = new byte[4 - (size % 4)];
			if (this.padding != null)
			{
				size += this.padding.length;
			}
		}

		return size;
	}
}
