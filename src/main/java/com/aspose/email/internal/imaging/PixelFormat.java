/*
 * Describes raster pixel layouts by channel count and bits per channel, deriving the bits per
 * pixel its parent stores; the static getters hand out shared instances of five common layouts.
 */
package com.aspose.email.internal.imaging;

/**
 * A pixel layout of raster data: the number of channels and the bits each takes.
 */
public final class PixelFormat extends PixelDataFormat {
    private static final PixelFormat GRAYSCALE = new PixelFormat(1, 8);
    private static final PixelFormat GRAYSCALE_ALPHA = new PixelFormat(2, 8);
    /**
     * Same channel count and bit depth as GRAYSCALE, so the two differ only as objects.
     */
    private static final PixelFormat INDEXED = new PixelFormat(1, 8);
    private static final PixelFormat RGB = new PixelFormat(3, 8);
    private static final PixelFormat RGBA = new PixelFormat(4, 8);

    private final int bitsPerChannel;

    /**
     * Takes channels first, unlike the parent; RGBA gives 4 * 8 = 32 bits per pixel.
     */
    public PixelFormat(int channelCount, int bitsPerChannel) {
        super(channelCount * bitsPerChannel, channelCount);
        this.bitsPerChannel = bitsPerChannel;
    }

    public static PixelFormat getGrayscale() {
        return GRAYSCALE;
    }

    public static PixelFormat getGrayscaleAlpha() {
        return GRAYSCALE_ALPHA;
    }

    /** One palette index per pixel. */
    public static PixelFormat getIndexed() {
        return INDEXED;
    }

    public static PixelFormat getRgb() {
        return RGB;
    }

    public static PixelFormat getRgba() {
        return RGBA;
    }

    public int getBitsPerChannel() {
        return bitsPerChannel;
    }
}
