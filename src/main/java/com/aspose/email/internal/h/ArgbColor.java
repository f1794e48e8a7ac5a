/*
 * Holds a color as one packed ARGB int plus a flag that marks the single shared empty color.
 * Colors built from separate components are range-checked first, while packed values are taken as
 * they are. The getters unpack the int with shifts and masks.
 */
package com.aspose.email.internal.h;

import java.awt.Color;

/**
 * A color as alpha, red, green and blue bytes (packed 0xAARRGGBB).
 */
public final class ArgbColor {
    /**
     * The empty color packs to 0, yet equals keeps it apart from fromValue(0) because the flag is
     * compared too.
     */
    private static final ArgbColor EMPTY = new ArgbColor(0, true);

    private final int argb;
    private final boolean empty;

    private ArgbColor(int argb, boolean empty) {
        this.argb = argb;
        this.empty = empty;
    }

    public static ArgbColor fromArgb(int alpha, int red, int green, int blue) {
        check(alpha);
        check(red);
        check(green);
        check(blue);
        // Each component is checked into 0..255 first, so the shifted bytes cannot overlap. An
        // alpha of 128 or more sets the sign bit, which getA undoes.
        return new ArgbColor(alpha << 24 | red << 16 | green << 8 | blue, false);
    }

    private static void check(int component) {
        if (component < 0 || component > 255) {
            throw new com.aspose.email.system.exceptions.ArgumentException(
                    "Value of '" + component + "' is not valid. It should be greater than or equal to 0 and less than or equal to 255.");
        }
    }

    public static ArgbColor fromRgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    /** A color from its packed 0xAARRGGBB value. */
    public static ArgbColor fromValue(int argb) {
        return new ArgbColor(argb, false);
    }

    /** A color from a packed 0xAARRGGBB value, as stored in metafile records. */
    public static ArgbColor convert(int argb) {
        return fromValue(argb);
    }

    public static ArgbColor getEmpty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return empty;
    }

    public int getA() {
        // The unsigned shift keeps alpha in 0..255 even when the packed int is negative:
        // 0xFF000000 gives 255.
        return argb >>> 24;
    }

    public int getR() {
        return (argb >> 16) & 0xFF;
    }

    public int getG() {
        return (argb >> 8) & 0xFF;
    }

    public int getB() {
        return argb & 0xFF;
    }

    public int toArgb() {
        return argb;
    }

    public static Color toColor(ArgbColor color) {
        // AWT's Color constructor takes alpha as its last argument.
        return new Color(color.getR(), color.getG(), color.getB(), color.getA());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ArgbColor && ((ArgbColor) obj).argb == argb && ((ArgbColor) obj).empty == empty;
    }

    @Override
    public int hashCode() {
        // The empty color and transparent black hash alike but are never equal.
        return argb;
    }

    @Override
    public String toString() {
        return empty ? "Color [Empty]" : "Color [A=" + getA() + ", R=" + getR() + ", G=" + getG() + ", B=" + getB() + "]";
    }
}
