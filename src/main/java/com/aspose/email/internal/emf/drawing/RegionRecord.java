package com.aspose.email.internal.emf.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.data.BrushData;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.gdi.GdiObject;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/** 
 Record that creates a GDI object from brush data, a dash pattern and
 an optional image.
*/
public final class RegionRecord extends Record
{
    int objectIndex;
    int srcWidth;
    int srcHeight;
    BrushData brush;
	int[] dashPattern;
	ImageHolder clipPath;

	/**
	 * The layout is seven 4-byte integers (28 bytes), then brush data, then a dash count followed
	 * by 4-byte entries. Path and bits offsets are relative to the record start.
	 */
	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		// offsets inside the record are relative to the record start, 8 bytes before the data
		int baseOffset = offset - 8;

		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;
		int pathDataOffset = BinaryCodec.readInt(buff, offset); offset += 4;
		int pathDataSize = BinaryCodec.readInt(buff, offset); offset += 4;
		int bitsOffset = BinaryCodec.readInt(buff, offset); offset += 4;
		int bitsSize = BinaryCodec.readInt(buff, offset); offset += 4;
		this.srcWidth = BinaryCodec.readInt(buff, offset); offset += 4;
		this.srcHeight = BinaryCodec.readInt(buff, offset); offset += 4;

		this.brush = new BrushData();
		int dataSize = brush.read(buff, offset);
		offset += dataSize;

		int dashPatternLen = BinaryCodec.readInt(buff, offset); offset += 4;
		// The count must fit in the bytes left in buff. Dividing avoids overflowing count times
		// four. For example, 20 bytes left allows at most 5 entries. The check runs before the
		// allocation.
		if (dashPatternLen < 0 || dashPatternLen > (buff.length - offset) / 4)
		{
			throw new IOException("Invalid dash pattern length: " + dashPatternLen);
		}
		dashPattern = new int[dashPatternLen];
		for (int i = 0; i < dashPatternLen; i++)
		{
			this.dashPattern[i] = BinaryCodec.readInt(buff, offset);
			offset += 4;
		}

		// A zero or negative offset means no image. clipPath then stays null and is passed to
		// GdiObject as null.
		if (pathDataOffset > 0)
		{
			this.clipPath = new ImageHolder();
			this.clipPath.load(buff, baseOffset + pathDataOffset, pathDataSize, baseOffset + bitsOffset, bitsSize);
		}
	}

	@Override
	public int getType()
	{
		return 95;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	 */
	@Override
	protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		GdiObject holder = new GdiObject(this.srcWidth, this.srcHeight, this.brush, this.dashPattern, this.clipPath);
		renderer.setObject(this.objectIndex, holder);
	}
}
