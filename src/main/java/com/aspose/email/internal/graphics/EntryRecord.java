package com.aspose.email.internal.graphics;

/**
 * Wraps a payload and a stored length.
 */
public class EntryRecord extends BaseRecord
{
	private BaseRecord payload;

	private int length;

	public final BaseRecord getPayload()
	{
		return payload;
	}

	public final void setPayload(BaseRecord value)
	{
		payload = value;
	}

	public final int getLength()
	{
		return length;
	}

	public final void setLength(int value)
	{
		length = value;
	}

	/**
	 * Computes the size in bytes: 4 bytes plus the payload size, which is 16 for other payload kinds.
	 */
	public int computeSize()
	{
		// A 4-byte prefix; with a null payload the size is 4.
		int length = 4;
		if (this.payload != null)
		{
			if (this.payload instanceof BoxRecord)
			{
				length += ((BoxRecord) this.payload).measure();
			}
			else if (this.payload instanceof PairRecord)
			{
				length += ((PairRecord) this.payload).computeSize();
			}
			else
			{
				// Other payload types count as a fixed 16 bytes, for 20 in total.
				length += 16;
			}
		}

		return length;
	}
}
