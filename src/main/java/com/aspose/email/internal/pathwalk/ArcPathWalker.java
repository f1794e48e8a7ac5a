package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.pathdata.PathSegment;
import com.aspose.email.internal.render.GlyphSource;

/**
 * Insets a path at a built-in anchor cap (kinds 17 to 20: square, round, diamond and arrow
 * anchors): lines within the anchor's radius of the start are dropped, the first point beyond it
 * ends the walk, and the direction from the start toward it is the cap's direction.
 */
public class ArcPathWalker extends PathWalker<PathState>
{
	private final int kind;

	public ArcPathWalker(GlyphSource source, int kind)
	{
		super(source);
		this.kind = kind;
	}

	@Override
	protected PathState createContext()
	{
		PathState ctx = new PathState();
		// the arrow anchor reaches twice as far along the line as the others
		float factor = kind == 20 ? 2.0f : 1.0f;
		// For example, a scale of 3 gives a length of 3, or 6 for the arrow, kind 20.
		ctx.length = source.scale() * factor;
		return ctx;
	}

	@Override
	protected void onLine(PathState ctx)
	{
		float x = ctx.coords[0];
		float y = ctx.coords[1];
		// A point at or within length of the start adds no line; only the end point moves.
		if (GeometryUtil.distance(ctx.startX, ctx.startY, x, y) > ctx.length)
		{
			ctx.segments.add(PathSegment.lineTo(x, y));
			// The direction comes from the first point beyond the length; later lines keep it.
			if (ctx.tangent == null)
			{
				float[] direction = matrix.direction(ctx.startX, ctx.startY, x, y);
				ctx.tangent = new Vector2(direction[0], direction[1]);
			}
			// Marks the walk as past the anchor.
			ctx.closed = true;
		}
		setEndPoint(ctx, x, y);
	}

	@Override
	protected void onQuad(PathState ctx)
	{
		// Curves are kept whole and are never measured against the anchor length, so they never
		// set the direction.
		ctx.segments.add(new PathSegment(PathSegment.QUAD, ctx.coords));
	}

	@Override
	protected void onCurve(PathState ctx)
	{
		ctx.segments.add(new PathSegment(PathSegment.CURVE, ctx.coords));
	}
}
