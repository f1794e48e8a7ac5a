/*
 * Draws its bounding rectangle: the outline is stroked, and the interior is filled only when the
 * context reports filling on. The class has the same simple name as its superclass in another
 * package, so the superclass is written with its full name.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Rectangle;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;

public final class RectangleRecord extends com.aspose.email.internal.records.RectangleRecord
{
	public RectangleRecord()
	{
		super();
	}

	public RectangleRecord(Rectangle bounds)
	{
		super(bounds);
	}

	@Override
	public int getSize()
	{
		return 1051;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		context.stroke(this.bounds);
		if (context.isFilled())
			context.fill(this.bounds);

		super.render(context, metafile, flags);
	}
}
