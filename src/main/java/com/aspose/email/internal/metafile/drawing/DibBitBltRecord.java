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

/// <summary>This record transfers a block of color data, corresponding to a rectangle of pixels, from a source bitmap to a destination bitmap.</summary>
public final class DibBitBltRecord extends Record
{
	/// <summary>x- and y-coordinates, in logical units, of the upper left corner of the destination rectangle.</summary>
	Point destination;

	/// <summary>x- and y-coordinates, in logical units, of the upper left corner of the source rectangle, and the width/height of the source rectangle.</summary>
	Rectangle source;

	/// <summary>Device-independent-bitmap.</summary>
	ImageHolder bitmap;

	/// <summary>Determines how to merge the bitmaps.</summary>
	int rasterOperation;

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// The raster code is a 32-bit value taking four bytes.
		this.rasterOperation = BinaryCodec.readInt(data, offset);
		offset += 4;

		int dy = BinaryCodec.readShort(data, offset);
		offset += 2;
		int dx = BinaryCodec.readShort(data, offset);
		offset += 2;

		// A record length of 18 carries one extra word before the size fields, which is skipped to
		// keep the later fields aligned.
		if (length == 18)
		{
			// skip one extra word
			offset += 2;
		}

		int sizey = BinaryCodec.readShort(data, offset);
		offset += 2;
		int sizex = BinaryCodec.readShort(data, offset);
		offset += 2;

		int sy = BinaryCodec.readShort(data, offset);
		offset += 2;
		int sx = BinaryCodec.readShort(data, offset);
		offset += 2;

		// The first two words read are passed as the rectangle's y and x, and the next two as its
		// height and width.
		this.source = new Rectangle(dx, dy, sizex, sizey);

		this.destination = new Point(sx, sy);

		this.bitmap = new ImageHolder();
		// The remaining length is length - offset, which assumes offset counts from the same
		// origin as length.
		this.bitmap.readData(data, offset, length - offset, false);
	}

	@Override
	public int getSize()
	{
		// Fixed value, not computed from the data read.
		return 2368;
	}

	@Override
	public void render(RasterOp rop, MetafileBase metafile, int offset) throws RenderException
	{
		// The destination size comes from the source, so this draws at 1:1 scale.
		Rectangle rect = new Rectangle(this.destination, this.source.getSize());
		// Negative extents are flipped to positive and the origin moved back, e.g. y 100 with
		// height -30 becomes y 70 with height 30.
		if (rect.height < 0)
		{
			rect.height = -rect.height;
			rect.y -= rect.height;
		}

		if (rect.width < 0)
		{
			rect.width = -rect.width;
			rect.x -= rect.width;
		}

		rop.drawImage(this.rasterOperation, this.bitmap.getImage(), rect, this.source);
		super.render(rop, metafile, offset);
	}
}
