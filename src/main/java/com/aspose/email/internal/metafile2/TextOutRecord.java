/*
 * Text record. Read takes a byte count, the string bytes, and then a position stored as y before
 * x, and wraps them in a TextData. Render passes that text to the context's drawText.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import com.aspose.email.internal.text.TextBase;
import com.aspose.email.internal.text.TextData;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;

public final class TextOutRecord extends Record
{
	TextBase text;

	public TextOutRecord()
	{
	}

	public TextOutRecord(TextBase text)
	{
		this.text = text;
	}

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// The unsigned length lies between 0 and 65535, and the long sum below keeps the bounds
		// check from overflowing.
		int length = BinaryCodec.readUnsignedShort(buffer, offs);
		offs += 2;
		if (offs + (long) length > buffer.length)
		{
			throw new RenderException("MetafileImage broken.");
		}

		this.text = new TextData();
		// decode converts exactly length bytes starting at offs.
		this.text.append(TextBase.decode(buffer, offs, length));
		// the string is padded to an even byte count
		offs += 2 * ((length + 1) / 2);

		// Example: a length of 5 advances offs by 6, so the position starts right after the pad
		// byte, with y read from offs and x from offs + 2.
		this.text.setPosition(new Point(BinaryCodec.readShort(buffer, offs + 2), BinaryCodec.readShort(buffer, offs)));
	}

	@Override
	public int getSize()
	{
		return 1313;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		context.drawText(metafile, this.text, 2, 0, 0);
		super.render(context, metafile, flags);
	}
}
