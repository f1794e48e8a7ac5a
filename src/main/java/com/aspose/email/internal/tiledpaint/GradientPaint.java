/*
 * Wraps a render state and a path as a java.awt.Paint. Every context it returns is a
 * GradientPaintContext over that path with a new Matrix, and the bounds, transform and hints
 * passed in are not consulted. The path must therefore already be in the target's coordinates, as
 * the tile path built by PaintFactory is.
 */
package com.aspose.email.internal.tiledpaint;

import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.RenderState;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

class GradientPaint implements Paint {
    private RenderState paintState;
    private Path path;

    GradientPaint(RenderState state, Path path) {
        this.paintState = state;
        this.path = path;
    }

    @Override
    public int getTransparency() {
        return java.awt.Paint.TRANSLUCENT;
    }

    @Override
    public PaintContext createContext(
            ColorModel cm,
            Rectangle deviceBounds,
            Rectangle2D userBounds,
            AffineTransform xform,
            RenderingHints hints) {
        return new GradientPaintContext(paintState, path, new Matrix(), path);
    }
}
