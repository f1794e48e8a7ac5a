/*
 * Produces a PathOutput by running the segments through two walkers in turn: one picked from the
 * metrics' start kind and shape, then one picked from the end kind and shape, applied to a copy of
 * the first pass's output. Each pass contributes its own shape, origin and target; only the second
 * pass's segments end up in the output.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.pathdata.PathOutput;
import com.aspose.email.internal.pathdata.PathSegments;
import com.aspose.email.internal.render.GlyphSource;
import com.aspose.email.internal.shapes.GlyphShape;
import com.aspose.email.system.exceptions.ArgumentException;

public class PathBuilder
{
	public PathOutput buildGeometry(GlyphSource source, PathSegments segments)
	{
		PathOutput result = new PathOutput();
		PathProcessor.PathResult first = resolveFirst(source, segments);
		result.setShape(first.shape);
		PathProcessor.PathResult second = resolveSecond(source, first.segments);
		result.setSecondShape(second.shape);
		result.setSegments(second.segments);
		result.setOrigin(first.origin);
		result.setTarget(first.target);
		result.setSecondOrigin(second.origin);
		result.setSecondTarget(second.target);
		return result;
	}

	private PathProcessor.PathResult resolveFirst(GlyphSource source, PathSegments segments)
	{
		GlyphShape shape = null;
		// A shape is read only for kind 255; an ArgumentException leaves it null, so createWalker
		// returns no walker and the segments pass through.
		if (source.metrics().startKind() == 255)
		{
			try
			{
				shape = source.metrics().startShape();
			}
			catch (ArgumentException e)
			{
				// no usable shape; continue without one
			}
		}
		return resolveSegment(source, source.metrics().startKind(), shape, segments);
	}

	private PathProcessor.PathResult resolveSecond(GlyphSource source, PathSegments segments)
	{
		PathSegments copy = segments.copy();
		GlyphShape shape = null;
		if (source.metrics().endKind() == 255)
		{
			try
			{
				shape = source.metrics().endShape();
			}
			catch (ArgumentException e)
			{
				// no usable shape; continue without one
			}
		}
		PathProcessor.PathResult result = resolveSegment(source, source.metrics().endKind(), shape, copy);
		result.segments = result.segments.copy();
		if (result.target != null)
		{
			// The end target is negated, e.g. (0.6, -0.8) becomes (-0.6, 0.8).
			result.target.setX(-result.target.x());
			result.target.setY(-result.target.y());
		}
		return result;
	}

	private PathProcessor.PathResult resolveSegment(GlyphSource source, int arrowKind, GlyphShape arrowShape,
													PathSegments segments)
	{
		PathProcessor processor = createWalker(source, arrowKind, arrowShape);
		if (processor == null)
		{
			// Without a walker the segments come back unchanged and shape, origin and target stay
			// null.
			PathProcessor.PathResult result = new PathProcessor.PathResult();
			result.segments = segments;
			return result;
		}
		return processor.process(segments);
	}

	private PathProcessor createWalker(GlyphSource source, int arrowKind, GlyphShape arrowShape)
	{
		// Kinds 17 to 20 get an ArcPathWalker regardless of shape; kind 255 with a shape picks the
		// walker by whether that shape is closed; any other kind gets none.
		if (arrowKind == 20 || arrowKind == 19 ||
				arrowKind == 18 || arrowKind == 17)
		{
			return new ArcPathWalker(source, arrowKind);
		}
		if (arrowKind == 255 && arrowShape != null)
		{
			if (arrowShape.isClosed())
				return new ClosedPathWalker(source, arrowShape);
			return new LinePathWalker(source, arrowShape);
		}
		return null;
	}
}
