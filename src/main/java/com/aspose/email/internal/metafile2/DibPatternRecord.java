/*
 * Single-value record whose value is an image index. Rendering looks that image up in the context
 * and draws it, and throws RenderException when the context has no image at that index.
 */
package com.aspose.email.internal.metafile2;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.geometry.BlockReader;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.ShortValueRecord;

public final class DibPatternRecord extends ShortValueRecord
{
	public DibPatternRecord()
	{
		super();
	}

	public DibPatternRecord(int value)
	{
		super(value);
	}

	@Override
	public int getSize()
	{
		return 299;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		// The value field comes from ShortValueRecord and is filled by its read method or by the
		// int constructor.
		BlockReader image = context.findImage(this.value);
		if (image != null)
			context.drawImage(image);
		else
			throw new RenderException("MetafileImage broken.");

		super.render(context, metafile, flags);
	}
}
