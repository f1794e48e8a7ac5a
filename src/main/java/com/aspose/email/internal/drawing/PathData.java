package com.aspose.email.internal.drawing;

import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * One side of a stroke outline as a list of commands, which can be added to an AWT path forwards
 * or backwards.
 */
public class PathData {
    /**
     * Kinds and commands pair by index. Each command array ends with its end point, which is what
     * endOf reads.
     */
    private static final int MOVE = 0;
    private static final int LINE = 1;
    private static final int QUAD = 2;
    private static final int CUBIC = 3;

    private final List<float[]> commands = new ArrayList<float[]>();
    private final List<Integer> kinds = new ArrayList<Integer>();

    /** The number of drawing commands (moves not counted). */
    public int count() {
        int n = 0;
        // Moves are skipped, so a side holding only a move counts zero while isEmpty is false.
        for (int kind : kinds) {
            if (kind != MOVE) {
                n++;
            }
        }
        return n;
    }

    public boolean isEmpty() {
        return kinds.isEmpty();
    }

    public void clear() {
        commands.clear();
        kinds.clear();
    }

    /** A move to the point where the side already is continues it instead of starting anew. */
    public void moveTo(float x, float y) {
        // Skipping a move to the current end point keeps a repeated point from splitting the side
        // into separate pieces.
        if (!kinds.isEmpty()) {
            float[] last = lastPoint();
            if (last[0] == x && last[1] == y) {
                return;
            }
        }
        add(MOVE, x, y);
    }

    public void lineTo(float x, float y) {
        // On an empty side a drawing command is first given a move to its first coordinates, so
        // every side begins with a move.
        start(x, y);
        add(LINE, x, y);
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        start(x1, y1);
        add(QUAD, x1, y1, x2, y2);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        start(x1, y1);
        add(CUBIC, x1, y1, x2, y2, x3, y3);
    }

    /** Adds the commands as they are; a side that begins without a move begins at its first point. */
    public void appendTo(Path2D.Float path, boolean connect) {
        for (int i = 0; i < kinds.size(); i++) {
            float[] c = commands.get(i);
            switch (kinds.get(i)) {
                case MOVE:
                    // With connect set and the path already started, a move becomes a line that
                    // joins this side to the path. getCurrentPoint is null on an empty path, so
                    // there it stays a move.
                    if (connect && path.getCurrentPoint() != null) {
                        path.lineTo(c[0], c[1]);
                    } else {
                        path.moveTo(c[0], c[1]);
                    }
                    break;
                case LINE:
                    path.lineTo(c[0], c[1]);
                    break;
                case QUAD:
                    path.quadTo(c[0], c[1], c[2], c[3]);
                    break;
                default:
                    path.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
            }
        }
    }

    /** Adds the commands from the last point back to the first, joined to the path by a line. */
    public void appendReversedTo(Path2D.Float path) {
        // An empty side adds nothing, not even the joining line.
        if (kinds.isEmpty()) {
            return;
        }
        float[] end = lastPoint();
        path.lineTo(end[0], end[1]);
        // Command i runs from endOf(i - 1) to its own end, so drawn backwards it ends at endOf(i -
        // 1). Index 0 is the starting move, reached only as the end of command 1.
        for (int i = kinds.size() - 1; i > 0; i--) {
            float[] c = commands.get(i);
            float[] p = endOf(i - 1);
            switch (kinds.get(i)) {
                case QUAD:
                    path.quadTo(c[0], c[1], p[0], p[1]);
                    break;
                case CUBIC:
                    // A reversed cubic swaps its two control points.
                    path.curveTo(c[2], c[3], c[0], c[1], p[0], p[1]);
                    break;
                default:
                    path.lineTo(p[0], p[1]);
                    break;
            }
        }
    }

    private void start(float x, float y) {
        if (kinds.isEmpty()) {
            add(MOVE, x, y);
        }
    }

    private void add(int kind, float... coords) {
        kinds.add(kind);
        commands.add(coords);
    }

    private float[] endOf(int index) {
        float[] c = commands.get(index);
        return new float[] { c[c.length - 2], c[c.length - 1] };
    }

    private float[] lastPoint() {
        return endOf(kinds.size() - 1);
    }
}
