/*
 * Record view holding a Guid buffer created at construction, a text length, a byte array and an
 * AbstractHeader, with an options setter that accepts only zero.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.guids.Guid;
import com.aspose.email.internal.metafile3.GuidRegistry;
import com.aspose.email.internal.graphics.AbstractHeader;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class TextBlobRecord extends BaseRecordA 
{
	private Guid textBuffer;
	/**
	 * Stored independently of textBytes; nothing here checks it against the array's length.
	 */
	private int textLength;
	private byte[] textBytes;
	private AbstractHeader textBlock;

	public TextBlobRecord(BinaryRecord record) 
	{
		super(record);
		this.textBuffer = new Guid();
	}

	@Override
	public short getOptions() 
	{
		return super.getOptions();
	}

	@Override
	public void setOptions(short value) 
	{
		if (value == 0)
			super.setOptions(value);
		else
			throw new ArgumentOutOfRangeException("value");
	}

	public final Guid getTextBuffer() 
	{
		return this.textBuffer;
	}

	public final void setTextBuffer(Guid value) 
	{
		// value.toString() is checked against GuidRegistry.isKnownGuid before anything is copied,
		// so an unknown Guid throws and leaves the held Guid unchanged; a null value throws
		// NullPointerException.
		if (!GuidRegistry.isKnownGuid(value.toString()))
			throw new ArgumentOutOfRangeException("value");

		value.copyTo(this.textBuffer);
	}

	public final int getTextLength() 
	{
		return this.textLength;
	}

	public final void setTextLength(int value) 
	{
		this.textLength = value;
	}

	public final byte[] getTextBytes() 
	{
		return this.textBytes;
	}

	public final void setTextBytes(byte[] value) 
	{
		this.textBytes = value;
	}

	public final void setTextBlock(AbstractHeader value) 
	{
		this.textBlock = value;
	}
}
