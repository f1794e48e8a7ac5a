package com.aspose.email.internal.metafile.drawing;

import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Draws a bitmap from a source rectangle into a destination rectangle using a 32-bit raster code.
 */
public final class PaintRectRecord extends Record
{
	/// <summary>Raster operation code.</summary>
	int rasterOperation;

	/// <summary>Source rectangle: upper left corner and its width and height in logical units.</summary>
	Rectangle source;

	/// <summary>Destination rectangle: upper left corner and its width and height in logical units.</summary>
	Rectangle destination;

	/// <summary>Device-independent bitmap.</summary>
	ImageHolder bitmap;

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// The layout is a 4-byte code, then source and destination rectangles of 8 bytes each.
		this.rasterOperation = BinaryCodec.readInt(data, offset);
		offset += 4;
		
		int right = BinaryCodec.readShort(data, offset + 6);
		int bottom = BinaryCodec.readShort(data, offset + 4);
		int left = BinaryCodec.readShort(data, offset + 2);
		int top = BinaryCodec.readShort(data, offset);
		
		// The words are assigned in reverse, the word at offset + 6 becoming x.
		this.source = new Rectangle(right, bottom, left, top);
		offset += 8;
		// 8-bytes Size for Source Corner and Width Height

		right = BinaryCodec.readShort(data, offset + 6);
		bottom = BinaryCodec.readShort(data, offset + 4);
		left = BinaryCodec.readShort(data, offset + 2);
		top = BinaryCodec.readShort(data, offset);

		this.destination = new Rectangle(right, bottom, left, top);
		offset += 8;
		// 8-bytes Size for Corner and Width Height

		this.bitmap = new ImageHolder();
		// The bitmap parse receives the full record length rather than the bytes left after the 20
		// consumed.
		this.bitmap.read(data, offset, length);
	}

	@Override
	public int getSize()
	{
		// Fixed value, not computed from the data read.
		return 2851;
	}

	@Override
	public void render(RasterOp rop, MetafileBase metafile, int offset) throws RenderException
	{
		// Rectangles go to drawImage unnormalized.
		rop.drawImage(this.rasterOperation, this.bitmap.getImage(), this.destination, this.source);
		super.render(rop, metafile, offset);
	}
}
