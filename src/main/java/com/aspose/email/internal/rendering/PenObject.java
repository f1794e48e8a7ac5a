package com.aspose.email.internal.rendering;

import com.aspose.email.internal.gdi.GdiObject;

import java.awt.Color;
import java.awt.Stroke;

/**
 * A pen of the object table: its stroke, null for the null pen, and its color.
 */
public class PenObject {
    /**
     * Null for the null pen; RasterOp.isStroking then reports false and nothing is outlined.
     */
    private final Stroke stroke;
    private final Color color;

    public PenObject(Stroke stroke, Color color) {
        this.stroke = stroke;
        this.color = color;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public Color getColor() {
        return color;
    }

    /** The stroke of a GDI pen style, as {@link GdiObject#createStroke(int, int)} builds it. */
    public static Stroke createStroke(short style, short width) {
        return GdiObject.createStroke(style, width);
    }
}
