package com.aspose.email.internal.drawing;

import com.aspose.email.internal.graphics.SetTextMatrixHandler;
import com.aspose.email.internal.graphics.ShowTextArrayHandler;
import com.aspose.email.internal.graphics.ShowTextWithSpacingHandler;

/**
 * The pen tip of a stroke: a line across the path, halfWidth to each side. It gives the caps of a
 * direction and the two offset sides of the curve pieces an ArcBaker has baked.
 */
public class StrokeBrush {
    /**
     * Directions shorter than this count as zero length, which avoids dividing by a near-zero
     * length.
     */
    private static final float MIN_LENGTH = 1e-4f;

    private final float halfWidth;
    private final ArcBaker baker;

    public StrokeBrush(float halfWidth, ArcBaker baker) {
        this.halfWidth = halfWidth;
        this.baker = baker;
    }

    public float getHalfWidth() {
        return halfWidth;
    }

    /** Start side on the left of the direction (x1, y1), end side on the right (x2, y2). */
    public ShowTextArrayHandler getCaps(float dx, float dy) {
        // The offset is the direction turned a quarter and scaled to halfWidth. For example, (3,
        // 4) with halfWidth 2 gives (-1.6, 1.2) and (1.6, -1.2). A near-zero direction or a zero
        // width gives a default handler.
        float len = (float) Math.hypot(dx, dy);
        if (len < MIN_LENGTH || halfWidth == 0) {
            return new ShowTextArrayHandler();
        }
        float nx = -dy / len * halfWidth;
        float ny = dx / len * halfWidth;
        return new ShowTextArrayHandler(nx, ny, -nx, -ny);
    }

    /** Caps computed afresh for a corner where the path crosses from one side to the other. */
    public ShowTextArrayHandler computeCaps(float dx, float dy) {
        return getCaps(dx, dy);
    }

    /** The offset sides of baked quadratic piece si. */
    public ShowTextWithSpacingHandler quadSegment(float[] pts, int si) {
        float[] p = baker.getPiece(si);
        // Each normal comes from its control leg and falls back to the chord p0 to p2 when that
        // leg has no length.
        float[] n0 = normal(p[2] - p[0], p[3] - p[1], p[4] - p[0], p[5] - p[1]);
        float[] n1 = normal(p[4] - p[2], p[5] - p[3], p[4] - p[0], p[5] - p[1]);
        // When all three points coincide, the piece becomes a line to its end point.
        if (n0 == null || n1 == null) {
            return new ShowTextWithSpacingHandler(ShowTextWithSpacingHandler.Type.LINE,
                    new float[] { p[0], p[1], p[4], p[5] }, new float[] { p[4], p[5], p[4], p[5] });
        }
        // The ends move along their own normals, and the control point moves to where the offset
        // tangents meet.
        float[] nc = miter(n0, n1);
        float[] left = { p[0] + n0[0], p[1] + n0[1], p[2] + nc[0], p[3] + nc[1], p[4] + n1[0], p[5] + n1[1] };
        float[] right = { p[2] - nc[0], p[3] - nc[1], p[4] - n1[0], p[5] - n1[1], p[4] - n1[0], p[5] - n1[1] };
        return new ShowTextWithSpacingHandler(ShowTextWithSpacingHandler.Type.QUAD, left, right);
    }

    /** The offset sides of baked cubic piece si; each control point moves with its end. */
    public SetTextMatrixHandler curveSegment(float[] pts, int si) {
        float[] p = baker.getPiece(si);
        // The start normal uses leg p0-p1, else p0-p2; the end normal uses p2-p3, else p1-p3.
        float[] n0 = normal(p[2] - p[0], p[3] - p[1], p[4] - p[0], p[5] - p[1]);
        float[] n1 = normal(p[6] - p[4], p[7] - p[5], p[6] - p[2], p[7] - p[3]);
        if (n0 == null || n1 == null) {
            return new SetTextMatrixHandler(SetTextMatrixHandler.Type.LINE,
                    new float[] { p[0], p[1], p[6], p[7] }, new float[] { p[6], p[7], p[6], p[7] });
        }
        // Each control point moves with the normal of its nearer end, which keeps the offset's end
        // tangents parallel to the original's.
        float[] left = { p[0] + n0[0], p[1] + n0[1], p[2] + n0[0], p[3] + n0[1], p[4] + n1[0], p[5] + n1[1],
                p[6] + n1[0], p[7] + n1[1] };
        float[] right = { p[2] - n0[0], p[3] - n0[1], p[4] - n1[0], p[5] - n1[1], p[6] - n1[0], p[7] - n1[1],
                p[6] - n1[0], p[7] - n1[1] };
        return new SetTextMatrixHandler(SetTextMatrixHandler.Type.CURVE, left, right);
    }

    /** The left normal of (dx, dy), or of the fallback direction, scaled to the half width. */
    private float[] normal(float dx, float dy, float fx, float fy) {
        float len = (float) Math.hypot(dx, dy);
        if (len < MIN_LENGTH) {
            dx = fx;
            dy = fy;
            len = (float) Math.hypot(dx, dy);
            if (len < MIN_LENGTH) {
                // Both directions are degenerate; null tells the caller to draw a line.
                return null;
            }
        }
        return new float[] { -dy / len * halfWidth, dx / len * halfWidth };
    }

    /** The offset of the control point: where the two offset tangent lines meet. */
    private float[] miter(float[] n0, float[] n1) {
        float mx = n0[0] + n1[0];
        float my = n0[1] + n1[1];
        float dot = n0[0] * mx + n0[1] * my;
        // At a turn near 180 degrees the meeting point runs off, so the normals are averaged
        // instead.
        if (dot < MIN_LENGTH) {
            return new float[] { mx / 2, my / 2 };
        }
        // The result lies at distance h / cos(half the turn), since dot is h² (1 + cos turn). For
        // example, h = 2, n0 = (0, 2), n1 = (2, 0) give m = (2, 2), dot = 4 and a result of (2,
        // 2), length 2.83.
        float scale = halfWidth * halfWidth / dot;
        return new float[] { mx * scale, my * scale };
    }
}
