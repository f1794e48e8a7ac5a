/*
 * Record holding one point inherited from PointRecord. Rendering passes that point's x and y to
 * the context's lineTo and then runs the shared superclass rendering.
 */
package com.aspose.email.internal.metafile2;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class LineToRecord extends PointRecord
{
	public LineToRecord()
	{
	}

	public LineToRecord(int x, int y)
	{
		super(x, y);
	}

	@Override
	public int getSize()
	{
		return 531;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		context.lineTo(this.point.x, this.point.y);
		super.render(context, metafile, flags);
	}
}
