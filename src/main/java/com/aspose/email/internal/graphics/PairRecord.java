/*
 * Holds two EntryRecord halves plus flags that can only be set. computeSize adds up the sizes of
 * whichever halves are present, so a pair with neither half set reports 0.
 */
package com.aspose.email.internal.graphics;

public class PairRecord extends BaseRecord
{
	private EntryRecord first;

	private EntryRecord second;

	private int flags;

	public final void setFlags(int value)
	{
		flags = value;
	}

	public final EntryRecord getFirst()
	{
		return first;
	}

	public final void setFirst(EntryRecord value)
	{
		first = value;
	}

	public final EntryRecord getSecond()
	{
		return second;
	}

	public final void setSecond(EntryRecord value)
	{
		second = value;
	}

	/**
	 * Computes the combined size of both entries.
	 */
	public int computeSize()
	{
		int length = 0;
		// A null half contributes nothing; for example, a first entry of size 20 with no second
		// gives 20.
		if (this.first != null)
		{
			length += this.first.computeSize();
		}

		if (this.second != null)
		{
			length += this.second.computeSize();
		}

		return length;
	}
}
