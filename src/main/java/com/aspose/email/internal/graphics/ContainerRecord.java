package com.aspose.email.internal.graphics;

/**
 * A versioned list of entry records.
 */
public class ContainerRecord extends ObjectRecord
{
	private int version;

	private EntryRecord[] entries;

	public final int getVersion()
	{
		return version;
	}

	public final void setVersion(int value)
	{
		version = value;
	}

	public final EntryRecord[] getEntries()
	{
		return entries;
	}

	public final void setEntries(EntryRecord[] value)
	{
		entries = value;
	}

	/**
	 * Computes the size in bytes: an 8-byte header plus the size of each non-null entry.
	 */
	public int computeSize()
	{
		int length = 8;
		// Throws if entries is null. Null elements are skipped and add nothing.
		for (EntryRecord each : this.entries)
		{
			if (each != null)
			{
				length += each.computeSize();
			}
		}

		return length;
	}
}
