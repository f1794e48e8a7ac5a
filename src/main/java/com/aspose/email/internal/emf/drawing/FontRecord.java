/*
 * Reads an object index and then font data into fields; there is no renderTo override here, so
 * rendering is inherited from Record.
 */
package com.aspose.email.internal.emf.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.data.FontData;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.ax.Record;

import java.io.IOException;

/** 
 Record that reads font data; it has no rendering of its own.
*/
public final class FontRecord extends Record
{
    int objectIndex;
    FontData font;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;

		this.font = new FontData();
		// The byte count returned by read moves offset past the font data.
		int dataSize = this.font.read(buff, offset);
		offset += dataSize;
	}

	@Override
	public int getType()
	{
		return 49;
	}
}
