package com.aspose.email.internal.pathdata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An editable list of path commands.
 */
public final class PathSegments implements Iterable<PathSegment> {
    private final List<PathSegment> segments = new ArrayList<PathSegment>();

    public void add(PathSegment segment) {
        segments.add(segment);
    }

    /** Adds the command at the end; the same as add. */
    public void append(PathSegment segment) {
        segments.add(segment);
    }

    public void clear() {
        segments.clear();
    }

    public int size() {
        return segments.size();
    }

    /** A new list with the same commands. */
    public PathSegments copy() {
        PathSegments copy = new PathSegments();
        // The copy shares the PathSegment objects. Commands cannot be changed, so editing one list
        // never affects the other.
        copy.segments.addAll(segments);
        return copy;
    }

    /** Iterates in order; remove drops the last command returned. */
    @Override
    public Iterator<PathSegment> iterator() {
        // This is the backing list's own iterator. Adding to this list during iteration makes the
        // next step throw ConcurrentModificationException.
        return segments.iterator();
    }
}
