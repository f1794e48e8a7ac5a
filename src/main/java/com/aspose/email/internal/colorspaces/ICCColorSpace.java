package com.aspose.email.internal.colorspaces;

import java.awt.color.ColorSpace;

/**
 * A device CMYK color space: cyan, magenta, yellow and black from 0 to 1, converted to RGB by
 * the usual subtractive rule, r = (1 - c)(1 - k). It also turns Adobe YCCK pixels into CMYK.
 */
public class ICCColorSpace extends ColorSpace {
    private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    public ICCColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }

    @Override
    public float[] toRGB(float[] cmyk) {
        // k holds 1 minus black, the factor applied to each channel.
        float k = 1 - cmyk[3];
        return new float[]{(1 - cmyk[0]) * k, (1 - cmyk[1]) * k, (1 - cmyk[2]) * k};
    }

    @Override
    public float[] fromRGB(float[] rgb) {
        // Black is 1 minus the largest channel. For example, rgb (0.2, 0.6, 0.4) gives k 0.4, d
        // 0.6 and cmy (0.667, 0, 0.333).
        float k = 1 - Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        // Pure black would make d zero below, so it is returned directly.
        if (k >= 1)
            return new float[]{0, 0, 0, 1};
        float d = 1 - k;
        return new float[]{(1 - rgb[0] - k) / d, (1 - rgb[1] - k) / d, (1 - rgb[2] - k) / d, k};
    }

    @Override
    public float[] toCIEXYZ(float[] cmyk) {
        // XYZ is reached through sRGB, using the same subtractive rule as toRGB.
        return SRGB.toCIEXYZ(toRGB(cmyk));
    }

    @Override
    public float[] fromCIEXYZ(float[] xyz) {
        return fromRGB(SRGB.fromCIEXYZ(xyz));
    }

    /**
     * Converts count YCCK pixels (four bytes each) at srcOffset into CMYK pixels at dstOffset: the
     * YCbCr part gives RGB, whose complement is CMY; K is copied.
     */
    public void convertPixels(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count) {
        for (int i = 0; i < count; i++) {
            int s = srcOffset + i * 4;
            int d = dstOffset + i * 4;
            double y = src[s] & 0xFF;
            double cb = (src[s + 1] & 0xFF) - 128;
            double cr = (src[s + 2] & 0xFF) - 128;
            // YCbCr to RGB with chroma centered on 128. For example, y, cb and cr all 128 give
            // gray 128, stored as CMY 127.
            int r = clamp(y + 1.402 * cr);
            int g = clamp(y - 0.344136 * cb - 0.714136 * cr);
            int b = clamp(y + 1.772 * cb);
            dst[d] = (byte) (255 - r);
            dst[d + 1] = (byte) (255 - g);
            dst[d + 2] = (byte) (255 - b);
            dst[d + 3] = src[s + 3];
        }
    }

    /**
     * Rounds, then bounds to 0..255, since strong chroma can push sums outside a byte.
     */
    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
