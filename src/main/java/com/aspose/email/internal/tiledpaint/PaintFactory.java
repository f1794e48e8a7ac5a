/*
 * Builds the paint context for a gradient fill. It combines the device transform with the render
 * state's transform and snaps the path to pixels. It then either returns a GradientPaintContext
 * that computes every device pixel directly, or renders the gradient once into a small bitmap tile
 * and returns a context that maps that tile onto the device through a BitmapTransform.
 */
package com.aspose.email.internal.tiledpaint;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.h.BitmapTransform;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.h.Size;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.geometry.GeometryUtil;
import com.aspose.email.internal.rendering.RenderingKeys;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class PaintFactory {
    private RenderState paintState;
    private Path path;

    public PaintFactory(RenderState paintState, Path path) {
        this.paintState = paintState;
        this.path = path;
    }

    public PaintContext createContext(
            ColorModel cm,
            Rectangle deviceBounds,
            Rectangle2D userBounds,
            AffineTransform xform,
            RenderingHints hints) {
        // The device transform is copied before conversion, then combined with the render state's
        // own transform.
        Matrix matrix = Matrix.fromAffineTransform(new AffineTransform(xform));
        matrix.multiply(paintState.getTransform());

        Path snapped = PathPixelAligner.snapPath(path, matrix);

        // The direct context is used for paths of at most 257 snapped points. It is also used when
        // the clip, intersected with the device bounds, covers at most 1024 * 1024 = 1,048,576
        // pixels, such as an 800 by 600 area of 480,000.
        boolean useSimplePaintContext = (snapped.getPathPoints().length <= 257);
        if (hints.containsKey(RenderingKeys.GRAPHICS)) {
            Rectangle targetRect = ((Graphics) hints.get(RenderingKeys.GRAPHICS))
                    .getClip().getBounds().intersection(deviceBounds);
            if (targetRect.getWidth() * targetRect.getHeight() <= 1024 * 1024) {
                useSimplePaintContext = true;
            }
        }
        if (useSimplePaintContext) {
            return new GradientPaintContext(paintState, path, matrix, snapped);
        } else {
            return createTileContext(cm, deviceBounds, userBounds, hints, matrix, snapped);
        }
    }

    /**
     * Measures bounds around the center in user and device space and derives the tile size from
     * both. It then moves the path and a cloned render state into tile space: the clone gets a new
     * Matrix and its center mapped by the tile matrix.
     */
    private PaintContext createTileContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, RenderingHints hints, Matrix matrix, Path snapped) {
        Vector2 origin = paintState.getCenterPoint();
        Rect originalBounds = computeTileBounds(path, origin);
        Rect snappedBounds = computeTileBounds(snapped, GeometryUtil.transformPoint(paintState.getCenterPoint(), matrix));
        Size tileSize = computeTileSize(originalBounds, snappedBounds, matrix);
        Matrix tileMatrix = computeTileTransform(originalBounds, tileSize);

        Path tilePath = PathPixelAligner.snapPath(path, tileMatrix);
        Vector2 tileOrigin = GeometryUtil.transformPoint(origin, tileMatrix);
        RenderState tilePaintState = (RenderState) paintState.deepClone();
        tilePaintState.setTransform(new Matrix());
        tilePaintState.setCenterPoint(tileOrigin);

        Bitmap bitmap = renderTile(tileSize, tilePaintState, tilePath);

        return wrapTile(bitmap, tileMatrix, matrix)
                .createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
    }

    /**
     * Returns the path's bounds, grown to take in the origin only under wrap mode 4. For example,
     * bounds at x = 10 with width 20 and an origin at x = 5 become x = 5, width 25.
     */
    private Rect computeTileBounds(Path path, Vector2 origin) {
        Rectangle2D boundsAwt = path.getBounds2D();
        Rect rect = new Rect(
                (float) boundsAwt.getX(), (float) boundsAwt.getY(),
                (float) boundsAwt.getWidth(), (float) boundsAwt.getHeight());

        if (paintState.getWrapMode() != 4) {
            return rect;
        }

        if (origin.getX() < rect.getLeft()) {
            float shift = rect.getX() - origin.getX();
            rect.setX(origin.getX());
            rect.setWidth(rect.getWidth() + shift);
        } else if (origin.getX() > rect.getRight()) {
            rect.setWidth(rect.getWidth() + (origin.getX() - rect.getX()));
        }

        if (origin.getY() < rect.getTop()) {
            float shift = rect.getY() - origin.getY();
            rect.setY(origin.getY());
            rect.setHeight(rect.getHeight() + shift);
        } else if (origin.getY() > rect.getBottom()) {
            rect.setHeight(rect.getHeight() + (origin.getY() - rect.getY()));
        }

        return rect;
    }

    /**
     * The longer side starts at 256 and the other follows the aspect ratio, so 200 by 100 bounds
     * give 256 by 128. The device area is the compensated bounds' area, or with shear the product
     * of two transformed edge lengths. A larger tile shrinks by the square root of the ratio:
     * 32,768 against 8,192 gives 128 by 64. Sides are rounded and at least 1.
     */
    private Size computeTileSize(Rect original, Rect compensated, Matrix transform) {
        double width = 256;
        double height = 256;

        double aspect = original.getWidth() / original.getHeight();
        if (aspect > 1) {
            height /= aspect;
        } else {
            width *= aspect;
        }

        double originalArea = width * height;

        double compensatedArea = 0;
        if (transform.getAffineTransform().getShearX() == 0 &&
                transform.getAffineTransform().getShearY() == 0) {
            compensatedArea = compensated.getWidth() * compensated.getHeight();
        } else {
            Vector2 left = new Vector2(original.getLeft(), original.getTop());
            left = GeometryUtil.transformPoint(left, transform);
            Vector2 right = new Vector2(original.getRight(), original.getTop());
            right = GeometryUtil.transformPoint(right, transform);
            Vector2 down = new Vector2(original.getLeft(), original.getBottom());
            down = GeometryUtil.transformPoint(down, transform);

            compensatedArea = GeometryUtil.distance(left, right) * GeometryUtil.distance(left, down);
        }

        if (originalArea > compensatedArea) {
            double factor = originalArea / compensatedArea;
            width /= Math.sqrt(factor);
            height /= Math.sqrt(factor);
        }

        return new Size(
                Math.max(1, (int) Math.round(width)),
                Math.max(1, (int) Math.round(height)));
    }

    /**
     * Scales by the longer tile side over the longer bounds side, for example 256 / 200 = 1.28,
     * together with a translation by the negated bounds origin.
     */
    private Matrix computeTileTransform(Rect tileBounds, Size tileSize) {
        float scale = Math.max(tileSize.getWidth(), tileSize.getHeight()) /
                Math.max(tileBounds.getWidth(), tileBounds.getHeight());
        float dx = -tileBounds.getX();
        float dy = -tileBounds.getY();

        Matrix matrix = new Matrix();
        matrix.scale(scale, scale);
        matrix.translate(dx, dy);

        return matrix;
    }

    /**
     * Fills the whole tile with a GradientPaint over the tile-space state and path.
     */
    private Bitmap renderTile(Size tileSize, RenderState paintState, Path path) {
        Bitmap image = new Bitmap(
                tileSize.getWidth(), tileSize.getHeight(), 2498570);
        Graphics g = Graphics.fromImage(image);
        g.getGraphics2D().setPaint(new GradientPaint(paintState, path));
        g.getGraphics2D().fill(
                new Rectangle(0, 0, tileSize.getWidth(), tileSize.getHeight()));
        return image;
    }

    /**
     * The inverted tile matrix combined with the device matrix maps tile pixels through user space
     * onto the device. Because this transform already holds the device mapping, createTileContext
     * passes an identity AffineTransform to the tile's context.
     */
    private BitmapTransform wrapTile(
            Bitmap image,
            Matrix tileMatrix,
            Matrix matrix) {
        Matrix transform = tileMatrix.copy();
        transform.invert();
        transform.multiplyInOrder(matrix, 1);
        BitmapTransform tile = new BitmapTransform(image, paintState.getWrapMode());
        tile.setTransform(transform);

        return tile;
    }
}
