package com.aspose.email.internal.rendering;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * A pen of the object table: its stroke, null for the null pen, and its color.
 */
public class PenObject {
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

    /**
     * Builds the stroke of a GDI pen style: the low bits give the dash pattern (5 is the null pen,
     * which gives null), 0x0100 and 0x0200 square and flat caps (round otherwise), 0x1000 and
     * 0x2000 bevel and miter joins (round otherwise). Width 0 draws one pixel wide.
     */
    public static Stroke createStroke(short style, short width) {
        int dash = style & 0x0F;
        if (dash == 5)
            return null;
        float w = Math.max(1, Math.abs(width));
        int cap;
        switch (style & 0x0F00) {
            case 0x0100:
                cap = BasicStroke.CAP_SQUARE;
                break;
            case 0x0200:
                cap = BasicStroke.CAP_BUTT;
                break;
            default:
                cap = BasicStroke.CAP_ROUND;
                break;
        }
        int join;
        switch (style & 0xF000) {
            case 0x1000:
                join = BasicStroke.JOIN_BEVEL;
                break;
            case 0x2000:
                join = BasicStroke.JOIN_MITER;
                break;
            default:
                join = BasicStroke.JOIN_ROUND;
                break;
        }
        float[] pattern;
        switch (dash) {
            case 1:
                pattern = new float[]{18, 6};
                break;
            case 2:
                pattern = new float[]{3, 3};
                break;
            case 3:
                pattern = new float[]{9, 6, 3, 6};
                break;
            case 4:
                pattern = new float[]{9, 3, 3, 3, 3, 3};
                break;
            default:
                return new BasicStroke(w, cap, join, 10f);
        }
        // dashes scale with the pen width, as a wide dashed pen draws longer dashes
        for (int i = 0; i < pattern.length; i++)
            pattern[i] *= Math.max(1f, w / 3f);
        return new BasicStroke(w, cap == BasicStroke.CAP_ROUND ? BasicStroke.CAP_BUTT : cap, join, 10f, pattern, 0f);
    }
}
