package com.aspose.email.internal.emf.state;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.ax.Record;

import java.io.IOException;

/** 
 Record that reads an object index; it has no rendering of its own.
*/
public final class ObjectRecord extends Record
{
    int objectIndex;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		// Reads only the first integer; size is not consulted.
		this.objectIndex = BinaryCodec.readInt(buff, offset);
	}

	@Override
	public int getType()
	{
		return 48;
	}
}
