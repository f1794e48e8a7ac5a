/*
 * Cuts a path at the first straight segment whose end lies at least ctx.length from the subpath
 * start and at least the shape's height times the metrics scale away; that line and every later
 * segment form the output. When such a line overshoots and does not begin at the start point,
 * solveDistance finds where it crosses the circle of radius ctx.length, and a nonzero angle to
 * that crossing rotates the outline copy into the result shape.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.pathdata.PathSegment;
import com.aspose.email.internal.pathdata.PathSegments;
import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.shapes.GlyphShape;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;

public class LinePathWalker extends OutlineWalker<PathContext>
{
	public LinePathWalker(GlyphSource source, GlyphShape shape)
	{
		super(source, shape);
	}

	@Override
	protected Path createPath()
	{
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
		float prevEndX = ctx.endX;
		float prevEndY = ctx.endY;
		double dist = GeometryUtil.distance(ctx.startX, ctx.startY, x, y);
		if (!(dist < shape.height() * metrics.scale()))
		{
			// An exact hit replaces the output with this one line and skips the rotation.
			if (dist == ctx.length)
			{
				ctx.segments.clear();
				ctx.segments.add(PathSegment.lineTo(x, y));
				ctx.closed = true;
			}
			else if (dist > ctx.length)
			{
				ctx.segments.add(PathSegment.lineTo(x, y));
				ctx.closed = true;
				if (ctx.startX != prevEndX || ctx.startY != prevEndY)
				{
					float angleRad = solveDistance(ctx, prevEndX, prevEndY, x, y);
					if (angleRad != 0.0f)
					{
						Matrix rotation = new Matrix();
						rotation.setRotation((float) Math.toDegrees(angleRad));
						// The rotation goes to the working copy of the shape's path, so the shape
						// passed in is left as it was.
						ctx.pathCopy.append(rotation);
						ctx.resultShape = new GlyphShape(ctx.pathCopy, shape.width(), shape.height(), shape.isClosed());
					}
				}
			}
		}
		setEndPoint(ctx, x, y);
	}

	@Override
	public PathResult process(PathSegments segments)
	{
		return super.process(segments);
	}
}
