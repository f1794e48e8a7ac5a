/*
 * Mutable state of one walk: start and end points, the current segment's coordinates, the output
 * segments, and the closed flag after which segments are copied through.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.pathdata.PathSegments;
import com.aspose.email.internal.shapes.GlyphShape;

class PathState
{
	float offset;
	float length;
	float startX = 0.0f;
	float startY = 0.0f;
	float endX = 0.0f;
	float endY = 0.0f;
	float[] coords;
	Vector2 tangent;
	PathSegments segments = new PathSegments();
	GlyphShape resultShape = null;
	public boolean closed = false;
}
