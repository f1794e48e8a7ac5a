package com.aspose.email.internal.data;

import com.aspose.email.internal.graphics.ObjectRecord;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A brush of an EMF object table: an object record that paints as its brush's paint, so that
 * selecting it makes it the current brush.
 */
public class BrushObject extends ObjectRecord implements Paint {
    private final Paint paint;

    /**
     * The paint must not be null, because every Paint call forwards to it.
     */
    public BrushObject(Paint paint) {
        this.paint = paint;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        // Delegating lets Graphics2D.setPaint(brushObject) paint exactly as the wrapped paint
        // does.
        return paint.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        return paint.getTransparency();
    }
}
