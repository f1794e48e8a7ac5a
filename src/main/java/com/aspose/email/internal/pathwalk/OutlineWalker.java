/*
 * Sets up and finishes walks that place an outline shape along a path. initState deep-clones and
 * normalises the shape's path, splits it into subpaths with PathCollector and derives the offset,
 * cut length and radius; subclasses handle straight segments in onLine, and the final empty
 * overrides ignore quadratic and cubic segments. setEndPoint closes the walk once a point lies
 * farther than ctx.length from the start, and finish snaps the start point towards the first kept
 * segment or the recorded intersection before appending it.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.curves.DerivativeSource;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.geometry.Line;
import com.aspose.email.internal.geometry.Segment;
import com.aspose.email.internal.pathdata.PathSegment;
import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.render.PathReader;
import com.aspose.email.internal.shapes.GlyphShape;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.transform.Tangent;

import java.util.Iterator;
import java.util.List;

abstract class OutlineWalker<TCtx extends PathContext> extends PathWalker<TCtx>
{
	protected final GlyphShape shape;

	protected OutlineWalker(GlyphSource source, GlyphShape shape)
	{
		super(source);
		this.shape = shape;
	}

	/**
	 * Compared with source.threshold() in initState; it uses the raw height, so a height of 0
	 * gives 0 here even though computeWidth falls back to 1.
	 */
	protected float computeScale()
	{
		return source.scale() * shape.height();
	}

	protected abstract Path createPath();

	protected abstract TCtx createState();

	@Override
	protected TCtx createContext()
	{
		return initState();
	}

	protected TCtx initState()
	{
		TCtx ctx = createState();
		ctx.pathCopy = (Path) createPath().deepClone();
		ctx.pathCopy.normalize();
		collectPaths(ctx);
		float minDist = computeMinDistance(ctx);
		ctx.offset = -minDist;
		float height = computeWidth();
		// Example: a lowest crossing at y = -2, metrics scale 0.5 and height 3 give offset -2 and
		// length 2 * 0.5 * 3 = 3; a length of 0 turns off the distance test in setEndPoint.
		ctx.length = minDist * metrics.scale() * height;
		float scale = computeScale();
		// Height 3 gives radius 3, or 6 when source scale times raw height, say 2 * 3 = 6, reaches
		// the threshold.
		if (scale >= source.threshold())
		{
			height = 2.0f * height;
		}
		ctx.radius = height;
		return ctx;
	}

	protected float computeWidth()
	{
		float height = shape.height();
		if (height <= 0.0f)
			height = 1.0f;
		return height;
	}

	/**
	 * Width 2, metrics scale 0.5 and height 3 give a snap step of 3; a zero width turns snapping
	 * off in finish.
	 */
	private float computeTolerance()
	{
		float height = computeWidth();
		float colSpacing = shape.width();
		return colSpacing * metrics.scale() * height;
	}

	@Override
	protected void setEndPoint(TCtx ctx, float x, float y)
	{
		ctx.endX = x;
		ctx.endY = y;
		if (!ctx.closed &&
				ctx.length != 0.0f &&
				GeometryUtil.distance(ctx.startX, ctx.startY, x, y) > ctx.length)
			ctx.closed = true;
	}

	protected boolean canSnap(TCtx ctx)
	{
		return true;
	}

	@Override
	protected void finish(TCtx ctx)
	{
		updateTangent(ctx);
		Vector2 origin = new Vector2(ctx.startX, ctx.startY);
		float tolerance = computeTolerance();
		// With no intersection from solveDistance the origin steps towards the first kept
		// segment's point, and that segment is removed when the step covers its whole length;
		// otherwise it steps towards the intersection and nothing is removed.
		if (tolerance != 0.0f && canSnap(ctx))
		{
			if (ctx.intersection == null)
			{
				Iterator<PathSegment> it = ctx.segments.iterator();
				if (it.hasNext())
				{
					Vector2 tangent = it.next().point();
					origin = snapToPoint(tolerance, origin, tangent, it);
				}
			}
			else
			{
				origin = snapToPoint(tolerance, origin, ctx.intersection, null);
			}
		}
		ctx.segments.append(PathSegment.of(origin.x(), origin.y()));
	}

	/**
	 * The direction from the start to the first kept segment's point becomes PathResult.target;
	 * with no kept segments the tangent is left unset.
	 */
	private void updateTangent(TCtx ctx)
	{
		Iterator<PathSegment> it = ctx.segments.iterator();
		if (it.hasNext())
		{
			Vector2 point = it.next().point();
			float[] direction = matrix.direction(ctx.startX, ctx.startY, point.x(), point.y());
			ctx.tangent = new Vector2(direction[0], direction[1]);
		}
	}

	private Vector2 snapToPoint(float step, Vector2 from, Vector2 to, Iterator<PathSegment> it)
	{
		Line line = new Line(from, to);
		Vector2 point = GeometryUtil.stepAlongLine(line, from, to, step);
		if (step > 0.0f && step >= GeometryUtil.lineLength(from, to) && it != null)
			it.remove();
		return point;
	}

	@Override
	protected abstract void onLine(TCtx ctx);

	@Override
	protected final void onQuad(TCtx ctx)
	{
	}

	@Override
	protected final void onCurve(TCtx ctx)
	{
	}

	private void collectPaths(PathContext ctx)
	{
		PathCollector col = new PathCollector();
		PathReader.read(ctx.pathCopy, col);
		// The lists come back in step: index i of shapes, subPaths and closedFlags all describe
		// the same subpath.
		ctx.shapes = col.toShapes();
		ctx.subPaths = col.getPointLists();
		ctx.closedFlags = col.getClosedFlags();
	}

	/**
	 * Returns the magnitude of the lowest negative y at which an outline line segment, or the gap
	 * from one subpath's end to the next one's start, crosses the line x = 0 within 0.01; 0 if
	 * nothing crosses below the origin.
	 */
	private float computeMinDistance(PathContext ctx)
	{
		Line baseline = new Line(new Vector2(0.0f, 0.0f), new Vector2(0.0f, 1.0f));
		float minDist = 0.0f;
		for (int outerIdx = 0; outerIdx < ctx.subPaths.size(); outerIdx++)
		{
			List<Segment> currentList = ctx.subPaths.get(outerIdx);
			for (Segment seg : currentList)
			{
				Line segLine = new Line(seg.start(), seg.end());
				Vector2 intersection = baseline.intersect(segLine);
				if (intersection != null &&
						GeometryUtil.isValidPoint(intersection) &&
						intersection.y() < minDist &&
						seg.contains(intersection, 0.01f))
				{
					minDist = intersection.y();
					ctx.reversed = ctx.closedFlags.get(0).booleanValue();
				}
			}
			if (outerIdx > 0)
			{
				List<Segment> prevList = ctx.subPaths.get(outerIdx - 1);
				if (!prevList.isEmpty() && !currentList.isEmpty())
				{
					Segment prevSeg = prevList.get(prevList.size() - 1);
					Segment nextSeg = currentList.get(0);
					Segment bridge = new Segment(prevSeg.end(), nextSeg.start());
					Line bridgeLine = new Line(bridge.start(), bridge.end());
					Vector2 intersection = baseline.intersect(bridgeLine);
					if (intersection != null &&
							GeometryUtil.isValidPoint(intersection) &&
							intersection.y() < minDist &&
							bridge.contains(intersection, 0.01f))
					{
						minDist = intersection.y();
						ctx.reversed = false;
					}
				}
			}
		}
		return Math.abs(minDist);
	}

	protected Vector2 offsetPoint(PathContext ctx, float refX, float refY, Vector2 point)
	{
		float startX = ctx.startX;
		float startY = ctx.startY;
		float[] direction = matrix.direction(startX, startY, refX, refY);
		Tangent tangent = DerivativeSource.forSource(source).tangentAt(direction[0], direction[1]);
		// The reversed tangent scaled by the radius rotates and scales point before the start is
		// added, e.g. tangent (1, 0), radius 2 and point (1, 0) give the start plus (-2, 0).
		float ex = -tangent.dx * ctx.radius;
		float ey = -tangent.dy * ctx.radius;
		return new Vector2(offsetX(startX, ex, ey, point.x(), point.y()), offsetY(startY, ex, ey, point.x(), point.y()));
	}

	private float offsetX(float ox, float ex, float ey, float nextX, float nextY)
	{
		return ox + (nextX * ex) - (nextY * ey);
	}

	private float offsetY(float oy, float ex, float ey, float nextX, float nextY)
	{
		return oy + (nextX * ey) + (nextY * ex);
	}

	/**
	 * Intersects the line through (cx, cy) and (refX, refY) with the circle of radius ctx.length
	 * around the start, solving for y if the line is vertical and for x otherwise. The first root
	 * on the segment within 0.01 goes to ctx.intersection and the angle between start-to-ref and
	 * start-to-root is returned; 0 means none lies on it. Example: start (0, 0), length 5 and
	 * segment (3, 0) to (3, 10) give y = ±4, keeping (3, 4).
	 */
	protected float solveDistance(PathContext ctx, float cx, float cy, float refX, float refY)
	{
		Line line = new Line(new Vector2(cx, cy), new Vector2(refX, refY));
		Segment segment = new Segment(cx, cy, refX, refY);
		double px = ctx.startX;
		double py = ctx.startY;
		double r = ctx.length;
		if (line.isVertical())
		{
			double x = refX;
			double a = 1.0;
			double b = -2.0 * py;
			double c = py * py + x * x - 2.0 * x * px + px * px - r * r;
			double[] roots = GeometryUtil.solveQuadratic(a, b, c);
			if (roots == null)
				return 0.0f;
			double y1 = roots[0];
			Vector2 pt1 = new Vector2((float) x, (float) y1);
			if (segment.contains(pt1, 0.01f))
			{
				ctx.intersection = new Vector2((float) x, (float) y1);
				return GeometryUtil.angleBetween((float) (refX - px), (float) (refY - py),
						(float) (x - px), (float) (y1 - py));
			}
			if (roots.length < 2)
				return 0.0f;
			double y2 = roots[1];
			Vector2 pt2 = new Vector2((float) x, (float) y2);
			if (segment.contains(pt2, 0.01f))
			{
				ctx.intersection = new Vector2((float) x, (float) y2);
				return GeometryUtil.angleBetween((float) (refX - px), (float) (refY - py),
						(float) (x - px), (float) (y2 - py));
			}
			return 0.0f;
		}
		else
		{
			double m = -line.a / line.b;
			// Substituting y - py = m x + b into (x - px)^2 + (y - py)^2 = r^2 gives the
			// coefficients below.
			double b = -line.c / line.b - py;
			double a2 = 1.0 + m * m;
			double b2 = 2.0 * m * b - 2.0 * px;
			double c2 = px * px + b * b - r * r;
			double[] roots = GeometryUtil.solveQuadratic(a2, b2, c2);
			if (roots == null)
				return 0.0f;
			double x1 = roots[0];
			double y1 = line.yAt((float) x1);
			Vector2 pt1 = new Vector2((float) x1, (float) y1);
			if (segment.contains(pt1, 0.01f))
			{
				ctx.intersection = new Vector2((float) x1, (float) y1);
				return GeometryUtil.angleBetween((float) (refX - px), (float) (refY - py),
						(float) (x1 - px), (float) (y1 - py));
			}
			if (roots.length < 2)
				return 0.0f;
			double x2 = roots[1];
			double y2 = line.yAt((float) x2);
			Vector2 pt2 = new Vector2((float) x2, (float) y2);
			if (segment.contains(pt2, 0.01f))
			{
				ctx.intersection = new Vector2((float) x2, (float) y2);
				return GeometryUtil.angleBetween((float) (refX - px), (float) (refY - py),
						(float) (x2 - px), (float) (y2 - py));
			}
			return 0.0f;
		}
	}
}
