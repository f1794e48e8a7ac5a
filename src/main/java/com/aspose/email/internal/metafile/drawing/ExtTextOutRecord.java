/*
 * Represents a metafile record that carries its text as a bitmap. read parses a raster-operation
 * code, an option word, a bounds rectangle, a clip rectangle and then the bitmap bytes. render
 * passes the decoded image and both rectangles to the raster engine, then runs the base render.
 * The three-argument constructor skips parsing and fixes the code.
 */
package com.aspose.email.internal.metafile.drawing;

import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import java.awt.Rectangle;
import java.io.IOException;

public final class ExtTextOutRecord extends Record
{
	/// <summary>Bitmap data, that should be drawn.</summary>
	ImageHolder text;

	/// <summary>Bounding rectangle.</summary>
	Rectangle bounds;

	/// <summary>Option, read from the record.</summary>
	short option;

	/// <summary>Clipping rectangle.</summary>
	Rectangle clip;

	/// <summary>Raster operation code.</summary>
	int rasterOperation;

	///<summary>Creates empty record.</summary>
	public ExtTextOutRecord()
	{
	}

	/**
	 * Builds a ready record without calling read, so option stays zero.
	 */
	public ExtTextOutRecord(ImageHolder text, Rectangle bounds, Rectangle clip)
	{
		// SRCCOPY
		this.rasterOperation = 13369376;
		this.text = text;
		this.bounds = bounds;
		this.clip = clip;
	}

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException, IOException
	{
		this.rasterOperation = BinaryCodec.readInt(data, offset);
		offset += 4;

		this.option = BinaryCodec.readShort(data, offset);
		offset += 2;

		// Words at offset+6, +4, +2 and +0 become x, y, width and height: words 10, 20, 30, 40
		// give x 40, y 30, width 20, height 10.
		int right = BinaryCodec.readShort(data, offset + 6);
		int bottom = BinaryCodec.readShort(data, offset + 4);
		int left = BinaryCodec.readShort(data, offset + 2);
		int top = BinaryCodec.readShort(data, offset);
		this.bounds = new Rectangle(right, bottom, left, top);
		offset += 8;

		right = BinaryCodec.readShort(data, offset + 6);
		bottom = BinaryCodec.readShort(data, offset + 4);
		left = BinaryCodec.readShort(data, offset + 2);
		top = BinaryCodec.readShort(data, offset);

		this.clip = new Rectangle(right, bottom, left, top);
		offset += 8;

		this.text = new ImageHolder();
		// After 22 bytes of fields, the byte count handed over is length minus the advanced
		// offset.
		this.text.readData(data, offset, length - offset, false);
	}

	@Override
	public int getSize()
	{
		return 3907;
	}

	@Override
	public void render(RasterOp rop, MetafileBase metafile, int offset) throws RenderException
	{
		rop.drawImage(this.rasterOperation, this.text.getImage(), this.clip, this.bounds);
		super.render(rop, metafile, offset);
	}
}
