package com.aspose.email.internal.imaging;

/**
 * The layout of raw pixel data: bits per pixel and number of channels.
 */
public class PixelDataFormat {
    private static final PixelDataFormat ARGB32 = new PixelDataFormat(32, 4);

    private final int bitsPerPixel;
    private final int channelCount;

    /**
     * The two values are not checked against each other.
     */
    public PixelDataFormat(int bitsPerPixel, int channelCount) {
        this.bitsPerPixel = bitsPerPixel;
        this.channelCount = channelCount;
    }

    /** 32-bit ARGB, one byte per channel. */
    public static PixelDataFormat getArgb32() {
        return ARGB32;
    }

    /** The format images use unless they say otherwise: 32-bit ARGB. */
    public static PixelDataFormat getDefault() {
        // The same shared instance as getArgb32, so the two are equal by reference.
        return ARGB32;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
