/*
 * Adds to the walk state the cloned outline and its per-subpath shapes, segments and closed flags
 * from initState, plus the radius and solveDistance's intersection.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.geometry.Segment;
import com.aspose.email.internal.drawing2d.Path;

import java.util.List;

class PathContext extends PathState
{
	public Path pathCopy;
	public List<Path> shapes;
	public List<List<Segment>> subPaths;
	public List<Boolean> closedFlags;
	public boolean reversed = false;
	public float radius;
	public Vector2 intersection = null;
}
