/*
 * Arc record that builds a chord-closed Arc2D through createArc, strokes it, and fills it when the
 * context reports filling on. It has only the no-argument constructor, so its points and bounds
 * always come from read.
 */
package com.aspose.email.internal.metafile2;

import java.awt.geom.Arc2D;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PieRecord extends ArcBaseRecord
{
	public PieRecord()
	{
		super();
	}

	@Override
	public int getSize()
	{
		return 2096;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		Arc2D arc = this.createArc(context.getArcState().getDirection(), Arc2D.CHORD);

		context.stroke(arc);

		if (context.isFilled())
		{
			context.fill(arc);
		}

		super.render(context, metafile, flags);
	}
}
