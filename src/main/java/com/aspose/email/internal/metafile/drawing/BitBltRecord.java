package com.aspose.email.internal.metafile.drawing;

import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/// <summary>The BitBlt function performs a bit-block transfer of the color data
/// corresponding to a rectangle of pixels from a device context into a
/// destination device context.</summary>
public final class BitBltRecord extends Record
{
	/// <summary>Upper left corner of the destination.</summary>
	Point destination;

	/// <summary>Boundary rectangle of the source.</summary>
	Rectangle source;

	/// <summary>Raster operation code, determining how to merge the bitmaps.</summary>
	int rasterOperation;

	/// <summary>Bitmap data.</summary>
	ImageHolder bitmap;

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// The code is read as a 32-bit value, low word first, as in the DIB records.
		this.rasterOperation = BinaryCodec.readInt(data, offset);
		offset += 4;

		// The four words are placed into the rectangle in the order offset + 2, offset, offset +
		// 6, offset + 4 as x, y, width and height.
		int right = BinaryCodec.readShort(data, offset + 2);
		int bottom = BinaryCodec.readShort(data, offset);
		int left = BinaryCodec.readShort(data, offset + 6);
		int top = BinaryCodec.readShort(data, offset + 4);

		this.source = new Rectangle(right, bottom, left, top);
		offset += 8;

		// As in PointRecord, the second word becomes x and the first becomes y.
		int _y = BinaryCodec.readShort(data, offset + 2);
		int _x = BinaryCodec.readShort(data, offset);
		this.destination = new Point(_y, _x);
		offset += 4;

		this.bitmap = new ImageHolder();
		// The bitmap parse receives the full record length, not the bytes left after the 16
		// already consumed.
		this.bitmap.read(data, offset, length);
	}

	@Override
	public int getSize()
	{
		// Fixed value, not computed from the data read.
		return 2338;
	}

	@Override
	public void render(RasterOp rop, MetafileBase metafile, int offset) throws RenderException
	{
		// The destination size is taken from the source's width and height, so no scaling happens.
		rop.drawImage(this.rasterOperation, this.bitmap.getImage(), new Rectangle(this.destination.x, this.destination.y, this.source.width, this.source.height), this.source);
		super.render(rop, metafile, offset);
	}
}
