package com.aspose.email.internal.metafile.drawing;

import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import java.awt.Rectangle;
import java.io.IOException;

/// <summary>This record transfers a block of pixels according to a raster-operation code, expanding, shrinking, or reflecting the image to fit the specified destination rectangle.</summary>
public class DibStretchRecord extends Record
{
	/// <summary>Raster operation code.</summary>
	int rasterOperation;

	/// <summary>Source rectangle: upper left corner and its width and height in logical units.</summary>
	Rectangle source;

	/// <summary>Destination rectangle: upper left corner and its width and height in logical units.</summary>
	Rectangle destination;

	/// <summary>A device-independent bitmap</summary>
	ImageHolder bitmap;

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// The raster code is 32 bits, followed by two 8-byte rectangles.
		this.rasterOperation = BinaryCodec.readInt(data, offset);
		offset += 4;

		int right = BinaryCodec.readShort(data, offset + 6);
		int bottom = BinaryCodec.readShort(data, offset + 4);
		int left = BinaryCodec.readShort(data, offset + 2);
		int top = BinaryCodec.readShort(data, offset);

		// Each rectangle takes its four words in reverse order, so the word at offset + 6 is x and
		// the word at offset is height.
		this.source = new Rectangle(right, bottom, left, top);
		offset += 8;
		// 8-bytes - Size for Upper Left Corner and (Width and Height)

		right = BinaryCodec.readShort(data, offset + 6);
		bottom = BinaryCodec.readShort(data, offset + 4);
		left = BinaryCodec.readShort(data, offset + 2);
		top = BinaryCodec.readShort(data, offset);

		this.destination = new Rectangle(right, bottom, left, top);
		offset += 8;
		// 8-bytes - Size for Upper Left Corner and (Width and Height)

		this.bitmap = new ImageHolder();
		// The remaining bitmap length is computed as length - offset after the 20 header bytes.
		this.bitmap.readData(data, offset, length - offset, false);
	}

	@Override
	public int getSize()
	{
		// Fixed value, not computed from the data read.
		return 2881;
	}

	@Override
	public void render(RasterOp rop, MetafileBase metafile, int offset) throws RenderException
	{
		// Unlike DibBitBltRecord, negative extents are passed to drawImage as they are.
		rop.drawImage(this.rasterOperation, this.bitmap.getImage(), this.destination, this.source);
		super.render(rop, metafile, offset);
	}
}
