/*
 * Reads a raster operation code and a rectangle. Rendering calls the context's copyRegion with
 * that code, a null source, and the same rectangle as both the source area and the target area.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Rectangle;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;

public final class PatBltRecord extends Record
{
	int rop;

	Rectangle bounds;

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// The 32-bit operation code comes first, before the four 16-bit rectangle values.
		this.rop = BinaryCodec.readInt(buffer, offs);
		offs += 4;

		// The four values are stored in reverse order: x at offs + 6, y at offs + 4, width at offs
		// + 2 and height at offs. Example: the values 20, 10, 5, 3 from offs upward give x 3, y 5,
		// width 10 and height 20.
		this.bounds = new Rectangle(BinaryCodec.readShort(buffer, offs + 6), BinaryCodec.readShort(buffer, offs + 4),
				BinaryCodec.readShort(buffer, offs + 2), BinaryCodec.readShort(buffer, offs));
	}

	@Override
	public int getSize()
	{
		return 1565;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		context.copyRegion(this.rop, null, this.bounds, this.bounds);
		super.render(context, metafile, flags);
	}
}
