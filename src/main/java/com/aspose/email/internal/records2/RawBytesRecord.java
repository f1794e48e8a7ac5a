/*
 * Record view extending BinaryRecord directly that stores a byte array reference and accepts only
 * zero as a new options value.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class RawBytesRecord extends BinaryRecord 
{
	private byte[] rawBytes;

	public RawBytesRecord(BinaryRecord record) 
	{
		super(record);
	}

	public final void setRawBytes(byte[] value) 
	{
		this.rawBytes = value;
	}

	@Override
	public short getOptions() 
	{
		return super.getOptions();
	}

	@Override
	public void setOptions(short value) 
	{
		// Nonzero values throw ArgumentOutOfRangeException; options copied in the constructor
		// never pass through this check.
		if (value == 0)
			super.setOptions(value);
		else
			throw new ArgumentOutOfRangeException("value");
	}
}
