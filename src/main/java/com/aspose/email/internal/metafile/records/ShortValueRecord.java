package com.aspose.email.internal.metafile.records;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;
import java.io.IOException;

/// <summary>Record with 16-bit value</summary>
public abstract class ShortValueRecord extends Record
{
	/// <summary>Value, used in the record.</summary>
	protected short value;
	
	///<summary>Creates empty record</summary>
	protected ShortValueRecord()
	{
	}
	
	///<summary>Creates record with given value</summary>
	///<param name="value">16-bit value</param>
	protected ShortValueRecord(int value)
	{
		// The cast keeps only the low 16 bits, so 70000 is stored as 4464 and 40000 becomes
		// -25536.
		this.value = (short)value;
	}
	
	@Override
	public int getSize()
	{
		// Reports zero regardless of the stored value.
		return 0;
	}
	
	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// Reads only the first two bytes at offset; length is not checked or used.
		this.value = BinaryCodec.readShort(data, offset);
	}
}
