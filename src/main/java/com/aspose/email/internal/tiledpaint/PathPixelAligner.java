/*
 * Returns a deepClone of the path, transformed unless the matrix is identity, with every point
 * rounded to the nearest whole pixel (10.5 becomes 11) and then flattened with a flatness of 0.25.
 */
package com.aspose.email.internal.tiledpaint;

import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.PathData;

public class PathPixelAligner {

    public static Path snapPath(Path path, Matrix matrix) {
        Path snapped = (Path) path.deepClone();

        if (!matrix.isIdentity()) {
            snapped.transform(matrix);
        }
        PathData data = snapped.getPathData();
        Vector2[] points = data.getPoints();
        for (Vector2 point : points) {
            point.setX(Math.round(point.getX()));
            point.setY(Math.round(point.getY()));
        }
        // The path is rebuilt from the rounded points and the original point types.
        snapped = new Path(points, data.getTypes());

        snapped.flatten((Matrix) null, 0.25f);

        return snapped;
    }
}
