/*
 * Turns a sequence of path segments into a PathResult holding output segments, an optional shape,
 * an origin point and a target vector.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.pathdata.PathSegments;
import com.aspose.email.internal.shapes.GlyphShape;

public interface PathProcessor
{
	PathResult process(PathSegments segments);

	class PathResult
	{
		public PathSegments segments;
		public GlyphShape shape;
		public Vector2 origin;
		public Vector2 target;
	}
}
