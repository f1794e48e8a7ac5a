/*
 * Header node holding a record type, an options word, a length and a data size, plus the
 * DocumentResources it came from. Each record view in the package wraps an existing instance
 * through the copy constructor and then reads packed values out of the options word with the byte
 * and bit helpers.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.nodes.AbstractNode;
import com.aspose.email.internal.resources.DocumentResources;

public class BinaryRecord extends AbstractNode 
{
	private final DocumentResources stream;
	private short recordType;
	private short options;
	private int length;
	private int dataSize;

	public BinaryRecord(DocumentResources stream) 
	{
		this.stream = stream;
	}

	/**
	 * Assigns options, length and dataSize to the fields directly, so subclass setter overrides
	 * that reject values do not run during the copy.
	 */
	public BinaryRecord(BinaryRecord record) 
	{
		this(record.getStream());
		this.setRecordType((short) record.getRecordType());
		this.options = record.getOptions();
		this.length = record.getLength();
		this.dataSize = record.getDataSize();
	}

	public final DocumentResources getStream() 
	{
		return this.stream;
	}

	public final int getRecordType() 
	{
		return this.recordType;
	}

	public final void setRecordType(short value) 
	{
		this.recordType = value;
	}

	public short getOptions() 
	{
		return this.options;
	}

	public void setOptions(short value) 
	{
		this.options = value;
	}

	public int getLength() 
	{
		return this.length;
	}

	public void setLength(int value) 
	{
		this.length = value;
	}

	public int getDataSize() 
	{
		return this.dataSize;
	}

	public void setDataSize(int value) 
	{
		this.dataSize = value;
	}

	final byte getLowByte() 
	{
		return (byte)(this.options & 0xff);
	}

	final byte getHighByte() 
	{
		return (byte)((this.options & 0xff00) >> 8);
	}

	/**
	 * Example: options 0x4000 with bitIndex 14 gives flag 0x4000, so the result is true.
	 */
	final boolean testFlag(int bitIndex) 
	{
		boolean result = false;
		int flag = 1 << bitIndex;

		if ((this.options & flag) != 0)
			result = true;

		return result;
	}

	public final byte getKeyByte() 
	{
		return (byte)(this.options & 0xff);
	}

	@Override
	public int getVersion() 
	{
		return this.getRecordType();
	}
}
