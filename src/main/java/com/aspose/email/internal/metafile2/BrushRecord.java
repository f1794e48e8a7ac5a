/*
 * Record holding a mode and an image index. Rendering looks the image up in the context, saves the
 * context state, applies the mode, draws the image and then calls setBrush(-1). A missing image
 * raises RenderException instead of drawing nothing.
 */
package com.aspose.email.internal.metafile2;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.geometry.BlockReader;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;

public final class BrushRecord extends Record
{
	short mode;

	short brushIndex;

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// The body holds two consecutive 16-bit values, the mode first and then the index;
		// anything after the first four bytes is ignored.
		this.mode = BinaryCodec.readShort(buffer, offs);
		offs += 2;
		this.brushIndex = BinaryCodec.readShort(buffer, offs);
		offs += 2;
	}

	@Override
	public int getSize()
	{
		return 552;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		BlockReader image = context.findImage(this.brushIndex);
		if (image != null)
		{
			context.save();
			context.setMode(this.mode);
			context.drawImage(image);
			context.setBrush(-1);
		}
		else
		{
			// Throwing here means super.render is never reached for a record whose image is
			// missing.
			throw new RenderException("MetafileImage broken.");
		}

		super.render(context, metafile, flags);
	}
}
