package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.pathdata.PathSegment;
import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.shapes.GlyphShape;

/**
 * Clips a path at a filled cap shape: lines are kept until the path leaves the inset length of
 * the shape, and the shape is placed at the start unturned.
 */
public class ClosedPathWalker extends OutlineWalker<PathContext>
{
	public ClosedPathWalker(GlyphSource source, GlyphShape shape)
	{
		super(source, shape);
	}

	@Override
	protected Path createPath()
	{
		// The path walked is the cap shape's own path.
		return shape.path();
	}

	@Override
	protected PathContext createState()
	{
		return new PathContext();
	}

	@Override
	protected void onLine(PathContext ctx)
	{
		float x = ctx.coords[0];
		float y = ctx.coords[1];
		// The end point moves for every line, whether the line is kept or not.
		setEndPoint(ctx, x, y);
		// once past the inset the rest of the path is kept, starting with this line
		if (ctx.closed)
		{
			ctx.segments.add(PathSegment.lineTo(x, y));
			// The shape is recorded only once a line is kept.
			ctx.resultShape = shape;
		}
	}
}
