package com.aspose.email.internal.emf.state;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.ax.Record;

import java.io.IOException;

/** 
 Record that reads two integer values; it has no rendering of its own.
*/
public final class SizeRecord extends Record
{
    int width, height;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		// Width and height are two consecutive 4-byte integers; size is not checked.
		this.width = BinaryCodec.readInt(buff, offset); offset += 4;
		this.height = BinaryCodec.readInt(buff, offset);
	}

	@Override
	public int getType()
	{
		return 51;
	}
}
