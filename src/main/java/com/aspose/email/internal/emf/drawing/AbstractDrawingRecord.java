package com.aspose.email.internal.emf.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.gdi.ClipPathHolder;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/** 
 Base class for records that load an image holder from the record data
 and register its content as a clip path object.
*/
public abstract class AbstractDrawingRecord extends Record
{
    int objectIndex;
    int dataOffset;
    ImageHolder clipPath;

	/**
	 * Reads six 4-byte integers (24 bytes) and then loads the image from two regions given by
	 * offsets relative to the record start. For example, data at 108 gives base 100, and a path
	 * offset of 32 loads from 132.
	 */
	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		// offsets inside the record are relative to the record start, 8 bytes before the data
		int baseOffset = offset - 8;

		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;
		this.dataOffset = BinaryCodec.readInt(buff, offset); offset += 4;
		int pathDataOffset = BinaryCodec.readInt(buff, offset); offset += 4;
		int pathDataSize = BinaryCodec.readInt(buff, offset); offset += 4;
		int bitsOffset = BinaryCodec.readInt(buff, offset); offset += 4;
		int bitsSize = BinaryCodec.readInt(buff, offset); offset += 4;

		clipPath = new ImageHolder();
		clipPath.load(buff, baseOffset + pathDataOffset, pathDataSize, baseOffset + bitsOffset, bitsSize);
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	public void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		// clipPath is assigned only in read, so rendering before read throws NullPointerException.
		ClipPathHolder clipPathObj = new ClipPathHolder(clipPath.getContent());
		renderer.setObject(objectIndex, clipPathObj);
	}
}
