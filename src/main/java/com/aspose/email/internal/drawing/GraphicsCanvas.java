package com.aspose.email.internal.drawing;

import com.aspose.email.internal.h.Vector2;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the path renderers draw into one AWT outline. Each stroke has a start side and an
 * end side; ending a sub-path closes them into one area (the start side forwards, the end side
 * backwards). A simple canvas keeps only the centre line: with a line width above zero it is
 * widened by a BasicStroke when the sub-path ends, otherwise it is kept as it is, for filling.
 */
public class GraphicsCanvas {
    private final float lineWidth;
    private final boolean simple;
    private final PathState state;
    private final List<Stroke> strokes = new ArrayList<Stroke>();
    /**
     * Non-zero winding makes overlapping pieces from different strokes merge instead of leaving
     * holes.
     */
    private final Path2D.Float output = new Path2D.Float(Path2D.WIND_NON_ZERO);

    public GraphicsCanvas(float lineWidth, boolean simple) {
        this.lineWidth = lineWidth;
        this.simple = simple;
        // A simple canvas draws no offset sides, so its half-width is zero.
        this.state = new PathState(simple ? 0f : lineWidth / 2f);
        // One stroke exists from the start, using the state's brush.
        this.strokes.add(new Stroke(state.brush, new StrokeJoiner()));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** True when offsets are ignored and only the centre line is drawn. */
    public boolean isSimple() {
        return simple;
    }

    public PathState getState() {
        return state;
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    /** The outline drawn so far, filled with the non-zero rule. */
    public Shape getOutput() {
        return output;
    }

    public void moveTo(Stroke stroke, float x, float y) {
        stroke.pathData.moveTo(x, y);
    }

    public void lineTo(Stroke stroke, float x, float y) {
        stroke.pathData.lineTo(x, y);
    }

    public void quadTo(Stroke stroke, float x1, float y1, float x2, float y2) {
        stroke.pathData.quadTo(x1, y1, x2, y2);
    }

    public void curveTo(Stroke stroke, float x1, float y1, float x2, float y2, float x3, float y3) {
        stroke.pathData.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void lineToCap(Stroke stroke, Vector2 cap) {
        stroke.pathData.lineTo(cap.getX(), cap.getY());
    }

    public void lineToPoint(Stroke stroke, Vector2 point) {
        stroke.pathData.lineTo(point.getX(), point.getY());
    }

    /** The end side is kept only when it differs from the centre line. */
    public void joinTo(Stroke stroke, float x, float y) {
        if (!simple) {
            stroke.joinData.lineTo(x, y);
        }
    }

    public void joinQuadTo(Stroke stroke, float x1, float y1, float x2, float y2) {
        if (!simple) {
            stroke.joinData.quadTo(x1, y1, x2, y2);
        }
    }

    public void joinCurveTo(Stroke stroke, float x1, float y1, float x2, float y2, float x3, float y3) {
        if (!simple) {
            stroke.joinData.curveTo(x1, y1, x2, y2, x3, y3);
        }
    }

    public void joinToCap(Stroke stroke, Vector2 cap) {
        joinTo(stroke, cap.getX(), cap.getY());
    }

    public void joinToPoint(Stroke stroke, Vector2 point) {
        joinTo(stroke, point.getX(), point.getY());
    }

    /** Closes the sides of the stroke into the output and starts it afresh. */
    public void endPath(Stroke stroke) {
        if (stroke.pathData.count() > 0 || stroke.joinData.count() > 0) {
            Path2D.Float piece = new Path2D.Float(Path2D.WIND_NON_ZERO);
            stroke.pathData.appendTo(piece, true);
            if (simple) {
                if (lineWidth > 0) {
                    // Butt caps and miter joins turn the centre line into the outline of a line of
                    // the given width.
                    output.append(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER)
                            .createStrokedShape(piece), false);
                } else {
                    output.append(piece, false);
                }
            } else {
                // No current point means the start side was empty, so the end side is drawn
                // forwards as the whole outline. Otherwise it runs backwards so the two sides
                // enclose the stroke.
                if (piece.getCurrentPoint() == null) {
                    stroke.joinData.appendTo(piece, true);
                } else {
                    stroke.joinData.appendReversedTo(piece);
                }
                // Closing joins the end of the end side back to the start of the start side.
                piece.closePath();
                // false keeps each piece a separate sub-path.
                output.append(piece, false);
            }
        }
        // The stroke is cleared even when nothing was drawn, so it always starts afresh.
        stroke.pathData.clear();
        stroke.joinData.clear();
        stroke.startSide = null;
        stroke.endSide = null;
    }

    /** Ends the sub-paths of every stroke. */
    public void flush() {
        for (Stroke stroke : strokes) {
            endPath(stroke);
        }
    }

    /** A closed centre line comes back to its start point before the sub-paths end. */
    public void closePath() {
        if (simple) {
            for (Stroke stroke : strokes) {
                if (stroke.pathData.count() > 0) {
                    // Only the centre line needs the closing segment; outlined strokes are closed
                    // in endPath.
                    stroke.pathData.lineTo(state.startPoint.getX(), state.startPoint.getY());
                }
            }
        }
        flush();
    }
}
