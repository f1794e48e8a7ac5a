/*
 * Record view that splits the options word into an enable bit (bit 15), a seven-bit high part
 * (bits 8 to 14) and the low byte, and also holds a child id and an ObjectRecord.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.graphics.ObjectRecord;

public class ChildRecord extends BaseRecordA 
{
	private int childId;
	private ObjectRecord childBlock;

	public ChildRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isChildEnabled() 
	{
		return this.testFlag(15);
	}

	/**
	 * Example: options 0x8302 gives 3 here, while bit 15 is left to isChildEnabled and the low
	 * byte gives 2.
	 */
	public final byte getChildHigh() 
	{
		return (byte)((this.getOptions() & 0x7f00) >> 8);
	}

	public final byte getChildLow() 
	{
		return (byte)(this.getKeyByte());
	}

	public final int getChildId() 
	{
		return this.childId;
	}

	public final void setChildId(int value) 
	{
		this.childId = value;
	}

	public final ObjectRecord getChildBlock() 
	{
		return this.childBlock;
	}

	public final void setChildBlock(ObjectRecord value) 
	{
		this.childBlock = value;
	}
}
