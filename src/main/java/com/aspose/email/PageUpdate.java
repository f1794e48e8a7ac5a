/*
 * An index entry of type 1 that links a directory entry to a child entry across a start and an end
 * tagged value. It is built either from raw bytes, whose layout depends on format, or from parts.
 * Its key is the raw 32-bit value of the directory entry.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PageUpdate implements IndexEntry
{
	/**
	Constructor from bytes
	*/	
	public PageUpdate(byte[] d, int format)
	{
		// Format 0 needs 28 bytes: the entry as 32 bits at offset 0, start and end as 64-bit
		// values at 8 and 16, and the child at 24. Any other format reads 32-bit fields at 0, 4, 8
		// and 12, so 16 bytes are needed.
		this.format = format;
		this.entry = new DirectoryEntry(BitConverter.toUInt32(d, 0));
		if (format == 0)
		{
			this.startValue = new TaggedValue(BitConverter.toUInt64(d, 8));
			this.endValue = new TaggedValue(BitConverter.toUInt64(d, 16));
			this.childEntry = new DirectoryEntry(BitConverter.toUInt32(d, 24));
		}
		else
		{
			this.startValue = new TaggedValue(BitConverter.toUInt32(d, 4));
			this.endValue = new TaggedValue(BitConverter.toUInt32(d, 8));
			this.childEntry = new DirectoryEntry(BitConverter.toUInt32(d, 12));
		}

	}

	private final DirectoryEntry childEntry;
	public DirectoryEntry getChildEntry()
	{
		return this.childEntry;
	}

	private TaggedValue endValue;
	public TaggedValue getEndValue()
	{
		return this.endValue;
	}
	public void setEndValue(TaggedValue value)
	{
		this.endValue = value;
	}

	private TaggedValue startValue;
	public TaggedValue getStartValue()
	{
		return this.startValue;
	}
	public void setStartValue(TaggedValue value)
	{
		this.startValue = value;
	}

	private DirectoryEntry entry;
	public DirectoryEntry getEntry()
	{
		return this.entry;
	}

	private int format;
	public PageUpdate(DirectoryEntry entry, TaggedValue startValue, long rawValue, DirectoryEntry childEntry, int format)
	{
		this.entry = entry;
		this.startValue = startValue;
		this.endValue = TaggedValue.fromMaskedLong(rawValue, format);
		this.childEntry = childEntry;
		this.format = format;
	}
	
	public PageUpdate(long entry, long startValue, long rawValue, long childEntry, int format)
	{
		this.entry = new DirectoryEntry(entry);
		// A zero raw value gives a default TaggedValue instead of a masked one.
		this.startValue = (startValue == 0) ? new TaggedValue() : TaggedValue.fromMaskedLong(startValue, format);
		this.endValue = (rawValue == 0) ? new TaggedValue() : TaggedValue.fromMaskedLong(rawValue, format) ;
		this.childEntry = new DirectoryEntry(childEntry);
		this.format = format;
	}

	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	public long getKey()
	{
		return this.getEntry().getRaw();
	}

	@Override
	public void setKey(long value)
	{
		// Setting the key replaces the directory entry, so its kind and index are recomputed from
		// the new raw value.
		this.entry = new DirectoryEntry(value);
	}

	@Override
	public IndexEntry copy()
	{
		// The copy shares the entry, start and child objects and rebuilds the end value from its
		// raw value using the same format.
		return new PageUpdate(this.entry, this.startValue, this.endValue.getRawValue(), this.childEntry, this.format);
	}

	private long sequence;
	public void setSequence(long value)
	{
		this.sequence = value;
	}
	
}
