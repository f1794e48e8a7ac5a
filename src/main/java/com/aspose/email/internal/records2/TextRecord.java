/*
 * Record view holding an int of text flags, separate from options bit 15, which isTextVisible
 * reads.
 */
package com.aspose.email.internal.records2;

public class TextRecord extends BaseRecordG 
{
	private int textFlags;

	public TextRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final boolean isTextVisible() 
	{
		return this.testFlag(15);
	}

	public final int getTextFlags() 
	{
		return this.textFlags;
	}

	public final void setTextFlags(int value) 
	{
		this.textFlags = value;
	}
}
