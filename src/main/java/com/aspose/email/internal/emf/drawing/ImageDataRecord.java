package com.aspose.email.internal.emf.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.data.PatternData;
import com.aspose.email.internal.data.PatternRenderer;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/** 
 Record that stores pattern data and the remaining raw bytes, and
 registers a pattern renderer object.
*/
public final class ImageDataRecord extends Record
{
    int objectIndex;
    PatternData pattern;
	byte[] data;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;

		this.pattern = new PatternData();
		int dataSize = pattern.read(buff, offset);
		offset += dataSize;

		// Copies the bytes from offset up to size. If size is smaller than offset here, the
		// allocation throws NegativeArraySizeException.
		this.data = new byte[size - offset];
		System.arraycopy(buff, offset, this.data, 0, size - offset);
	}

	@Override
	public int getType()
	{
		return 82;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	public void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		// Only the pattern goes into the renderer object; the raw data bytes are not passed on.
		PatternRenderer p = new PatternRenderer(renderer, pattern);
		renderer.setObject(objectIndex, p);
	}
}
