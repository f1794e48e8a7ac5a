/*
 * Arc record that strokes an open Arc2D built by ArcBaseRecord.createArc from its bounds and
 * points. The sweep direction comes from the context's arc state at render time, and the shared
 * superclass rendering runs after the stroke.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;

public final class ChordRecord extends ArcBaseRecord
{
	public ChordRecord(Rectangle bounds, Point startPoint, Point endPoint)
	{
		super(bounds, startPoint, endPoint);
	}

	public ChordRecord()
	{
		super();
	}

	@Override
	public int getSize()
	{
		return 2071;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		// The record uses Arc2D.OPEN and is stroked only, never filled.
		Arc2D arc = this.createArc(context.getArcState().getDirection(), Arc2D.OPEN);

		context.stroke(arc);

		super.render(context, metafile, flags);
	}
}
