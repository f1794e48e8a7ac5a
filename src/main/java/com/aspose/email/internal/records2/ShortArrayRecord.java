/*
 * Record view splitting options into bit 15 and the low 15 bits, beside an IntRectangle array.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.IntRectangle;

public class ShortArrayRecord extends BaseRecordD 
{
	private IntRectangle[] entries;

	public ShortArrayRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isEntriesSet() 
	{
		// A short such as 0x8005 sign-extends when widened, but masking with 0x8000 still yields
		// 0x8000, so this is true and getShortValue gives 5.
		return (this.getOptions() & 0x8000) > 0;
	}

	public final short getShortValue() 
	{
		return (short)(this.getOptions() & 0x7fff);
	}

	public final void setEntries(IntRectangle[] value) 
	{
		this.entries = value;
	}
}
