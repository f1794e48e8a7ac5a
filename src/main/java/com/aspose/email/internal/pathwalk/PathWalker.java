/*
 * Drives one walk over path segments: process makes a fresh context, sets each segment's
 * coordinates and dispatches on its type code to moveTo, onLine, onQuad or onCurve, then calls
 * finish and packs the context into a PathResult. Once ctx.closed is set, by type 10 or by a
 * subclass, every later segment goes to the output unchanged. The bisection helpers find the
 * parameter at which a curve point lies a given distance from a point.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.drawing.FontMetrics;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.pathdata.PathSegment;
import com.aspose.email.internal.pathdata.PathSegments;
import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.transform.Accumulator;

import java.util.Iterator;

abstract class PathWalker<TCtx extends PathState> implements PathProcessor
{
	protected final GlyphSource source;
	protected final FontMetrics metrics;
	protected final Accumulator matrix;

	protected PathWalker(GlyphSource source)
	{
		this.source = source;
		metrics = source.metrics();
		matrix = new Accumulator();
	}

	@Override
	public PathResult process(PathSegments segments)
	{
		TCtx ctx = createContext();
		Iterator<PathSegment> it = segments.iterator();
		while (it.hasNext())
		{
			PathSegment seg = it.next();
			if (ctx.closed)
			{
				ctx.segments.add(seg);
				continue;
			}
			// Segment types other than the five listed produce nothing.
			ctx.coords = seg.coords();
			// dispatch on the segment's type code
			switch (seg.type())
			{
				case 2:
					moveTo(ctx);
					break;
				case 4:
					onLine(ctx);
					break;
				case 6:
					onQuad(ctx);
					break;
				case 8:
					onCurve(ctx);
					break;
				case 10:
					ctx.closed = true;
					break;
			}
		}
		finish(ctx);
		return buildResult(ctx);
	}

	protected abstract TCtx createContext();

	private PathResult buildResult(TCtx ctx)
	{
		PathResult result = new PathResult();
		result.segments = ctx.segments;
		result.shape = ctx.resultShape;
		// origin is the last moveTo point, or (0, 0) without one; target is ctx.tangent, null
		// unless a subclass sets it.
		result.origin = new Vector2(ctx.startX, ctx.startY);
		result.target = ctx.tangent;
		return result;
	}

	protected void moveTo(TCtx ctx)
	{
		ctx.startX = ctx.coords[0];
		ctx.startY = ctx.coords[1];
		setEndPoint(ctx, ctx.coords[0], ctx.coords[1]);
	}

	protected abstract void onLine(TCtx ctx);

	protected abstract void onQuad(TCtx ctx);

	protected abstract void onCurve(TCtx ctx);

	protected void finish(TCtx ctx)
	{
	}

	protected void setEndPoint(TCtx ctx, float x, float y)
	{
		ctx.endX = x;
		ctx.endY = y;
	}

	/**
	 * Expects at least one candidate from intersectCurve; with one it is returned, otherwise
	 * whichever of the first two is nearer to (refX, refY).
	 */
	protected Vector2 pickNearestPoint(float radius, float cx, float cy,
									   float lineA, float lineB, float refX, float refY)
	{
		Vector2[] candidates = GeometryUtil.intersectCurve(radius, cx, cy, lineA, lineB, refX, refY);
		if (candidates.length == 1)
			return candidates[0];
		double dist0 = GeometryUtil.distance(candidates[0].x(), candidates[0].y(), refX, refY);
		double dist1 = GeometryUtil.distance(candidates[1].x(), candidates[1].y(), refX, refY);
		return (dist0 < dist1) ? candidates[0] : candidates[1];
	}

	/**
	 * Bisection on t in [0, 1] that assumes the distance from (ptX, ptY) grows with t; it stops
	 * within 0.01 of targetDist or when the interval is under 0.01 wide, after at most 7 curve
	 * evaluations (widths 1, 0.5, ..., 0.015625).
	 */
	protected float solveParameter(float targetDist, float ptX, float ptY,
								   float p1x, float p1y, float p2x, float p2y, float p3x, float p3y)
	{
		float lo = 0.0f, hi = 1.0f;
		while (true)
		{
			float t = (lo + hi) / 2.0f;
			if (Math.abs(lo - hi) < 0.01f)
				return t;
			Vector2 pt = GeometryUtil.quadPoint(t, p1x, p1y, p2x, p2y, p3x, p3y);
			double d = GeometryUtil.distance(ptX, ptY, pt.x(), pt.y());
			if (Math.abs(d - targetDist) < 0.01f)
				return t;
			if (d < targetDist)
				lo = t;
			else
				hi = t;
		}
	}

	protected float solveParameterRange(float targetDist, float ptX, float ptY,
										float p1x, float p1y, float p2x, float p2y,
										float p3x, float p3y, float p4x, float p4y)
	{
		// The scan leaves a 0.1-wide interval, so the bisection below needs about 4 evaluations;
		// if lo has reached hi, the last interval from 1 - step to 1 is used instead.
		float step = 0.1f, hi = 1.0f;
		float lo;
		// coarse scan for the first interval that reaches the target distance
		for (lo = 0.0f; lo <= 1.0f - step; lo += step)
		{
			hi = lo + step;
			Vector2 pt = GeometryUtil.cubicPoint(hi, p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y);
			double d = GeometryUtil.distance(ptX, ptY, pt.x(), pt.y());
			if (d >= targetDist)
				break;
		}
		if (lo >= hi)
		{
			lo = 1.0f - step;
			hi = 1.0f;
		}
		while (true)
		{
			float t = (lo + hi) / 2.0f;
			if (Math.abs(lo - hi) < 0.01f)
				return t;
			Vector2 pt = GeometryUtil.cubicPoint(t, p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y);
			double d = GeometryUtil.distance(ptX, ptY, pt.x(), pt.y());
			if (Math.abs(d - targetDist) < 0.01f)
				return t;
			if (d < targetDist)
				lo = t;
			else
				hi = t;
		}
	}
}
