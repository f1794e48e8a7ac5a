/*
 * Polyline record whose points come from PointArrayRecord.read or from the constructor. Rendering
 * passes the points to the context's polyline method and then runs the shared superclass
 * rendering.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PolylineRecord extends PointArrayRecord
{
	public PolylineRecord()
	{
		super();
	}

	public PolylineRecord(Point[] points)
	{
		super(points);
	}

	@Override
	public int getSize()
	{
		return 805;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		context.polyline(this.points);
		super.render(context, metafile, flags);
	}
}
