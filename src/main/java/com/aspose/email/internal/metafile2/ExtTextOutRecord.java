/*
 * Record whose whole body is parsed by TextData.read, using the given offset and size. Rendering
 * passes that text, together with the metafile, to the context's drawText.
 */
package com.aspose.email.internal.metafile2;

import com.aspose.email.internal.text.TextData;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;

public final class ExtTextOutRecord extends com.aspose.email.internal.metafile.records.Record
{
	TextData text;

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		this.text = new TextData();
		this.text.read(buffer, offs, size);
	}

	@Override
	public int getSize()
	{
		return 2610;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		// The arguments 2, 0 and 0 are fixed here and match the ones TextOutRecord passes, so both
		// text records draw through the same call.
		context.drawText(metafile, this.text, 2, 0, 0);
		super.render(context, metafile, flags);
	}
}
