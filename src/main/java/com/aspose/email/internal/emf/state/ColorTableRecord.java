/*
 * Reads an object index, a flags word and a counted list of 4-byte colors into fields; there is no
 * renderTo override here.
 */
package com.aspose.email.internal.emf.state;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.ax.Record;

import java.io.IOException;

/** 
 Record that reads a table of colors; it has no rendering of its own.
*/
public final class ColorTableRecord extends Record
{
    int objectIndex;
    int flags;
    java.awt.Color[] colors;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;
		this.flags = BinaryCodec.readInt(buff, offset); offset += 4;
		int numEntries = BinaryCodec.readInt(buff, offset); offset += 4;
		// Rejects a negative count, or one whose 4-byte entries would run past the end of the
		// buffer; with 10 bytes left, at most 2 entries are allowed.
		if (numEntries < 0 || numEntries > (buff.length - offset) / 4)
		{
			throw new IOException("Invalid color table length: " + numEntries);
		}

		this.colors = new java.awt.Color[numEntries];
		for (int i = 0; i < numEntries; i++)
		{
			colors[i] = BinaryCodec.readColor(buff, offset);
			offset += 4;
		}
	}

	@Override
	public int getType()
	{
		return 50;
	}
}
