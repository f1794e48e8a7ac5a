/*
 * Receives the commands PathReader emits and keeps three lists that grow together, one entry per
 * subpath: a GeneralPath, the straight segments (added by lineTo and close only, never by curves),
 * and a closed flag. A subpath is flagged closed when close is called or when any command ends
 * exactly on its start point.
 */
package com.aspose.email.internal.pathwalk;

import com.aspose.email.internal.geometry.Segment;
import com.aspose.email.internal.render.PathSink;
import com.aspose.email.internal.drawing2d.Path;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

class PathCollector implements PathSink
{
	private List<GeneralPath> paths = new ArrayList<>();
	private List<List<Segment>> subPaths = new ArrayList<>();
	private List<Boolean> closedFlags = new ArrayList<>();
	private float startX, startY;
	private float currentX, currentY;
	private GeneralPath currentPath;

	public List<Path> toShapes()
	{
		List<Path> shapes = new ArrayList<>(paths.size());
		for (GeneralPath gp : paths)
			shapes.add(Path.fromGeneralPath(gp));
		return shapes;
	}

	public List<List<Segment>> getPointLists()
	{
		// Returns the live list, not a copy.
		return subPaths;
	}

	public List<Boolean> getClosedFlags()
	{
		return closedFlags;
	}

	/**
	 * Before any moveTo, or after markClosed cleared currentPath, a drawing command opens a new
	 * subpath at the last start point, which is (0, 0) before any moveTo.
	 */
	private GeneralPath currentOrNewPath()
	{
		if (currentPath == null)
			startPath(startX, startY);
		return currentPath;
	}

	private void markClosed()
	{
		closedFlags.set(closedFlags.size() - 1, true);
		currentPath = null;
	}

	private void startPath(float x, float y)
	{
		GeneralPath gp = new GeneralPath();
		gp.moveTo(x, y);
		paths.add(gp);
		subPaths.add(new ArrayList<Segment>());
		closedFlags.add(Boolean.FALSE);
		currentPath = gp;
		startX = x;
		startY = y;
		currentX = x;
		currentY = y;
	}

	@Override
	public void moveTo(float x, float y)
	{
		startPath(x, y);
	}

	@Override
	public void lineTo(float x, float y)
	{
		currentOrNewPath().lineTo(x, y);
		subPaths.get(subPaths.size() - 1).add(new Segment(currentX, currentY, x, y));
		currentX = x;
		currentY = y;
		if (x == startX && y == startY)
			markClosed();
	}

	@Override
	public void quadTo(float cx, float cy, float x, float y)
	{
		currentOrNewPath().quadTo(cx, cy, x, y);
		currentX = x;
		currentY = y;
		if (x == startX && y == startY)
			markClosed();
	}

	@Override
	public void curveTo(float c1x, float c1y, float c2x, float c2y, float x, float y)
	{
		currentOrNewPath().curveTo(c1x, c1y, c2x, c2y, x, y);
		currentX = x;
		currentY = y;
		if (x == startX && y == startY)
			markClosed();
	}

	@Override
	public void close()
	{
		// If the last subpath was already closed, close calls closePath on its GeneralPath again
		// and adds a segment from the current point to the start; with no subpath at all nothing
		// happens.
		if (currentPath == null)
		{
			if (!paths.isEmpty())
			{
				paths.get(paths.size() - 1).closePath();
				subPaths.get(subPaths.size() - 1)
						.add(new Segment(currentX, currentY, startX, startY));
			}
		}
		else
		{
			currentOrNewPath().closePath();
			subPaths.get(subPaths.size() - 1)
					.add(new Segment(currentX, currentY, startX, startY));
			markClosed();
		}
	}

	@Override
	public void end()
	{
	}
}
