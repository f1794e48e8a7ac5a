/*
 * Arc record that builds a pie-closed Arc2D from its bounds and two points. It strokes the
 * outline, fills it when the context reports filling on, and then runs the shared superclass
 * rendering.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;

public final class ArcRecord extends ArcBaseRecord
{
	public ArcRecord(Rectangle bounds, Point startPoint, Point endPoint)
	{
		super(bounds, startPoint, endPoint);
	}

	public ArcRecord()
	{
		super();
	}

	@Override
	public int getSize()
	{
		return 2074;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		// The sweep direction is read from the context's arc state on each render; it is not
		// stored in the record.
		Arc2D arc = this.createArc(context.getArcState().getDirection(), Arc2D.PIE);

		context.stroke(arc);

		if (context.isFilled())
		{
			context.fill(arc);
		}

		super.render(context, metafile, flags);
	}
}
