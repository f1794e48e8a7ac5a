package com.aspose.email.internal.numerics;

/**
 * Conversions between 8-bit and 16-bit samples and between straight and premultiplied alpha.
 */
public final class ColorMath {
    private static int[] alphaTable;

    private ColorMath() {
    }

    /** 16-bit sample to 8 bits, rounded. */
    public static int scaleTo8Bit(int sample16) {
        return ((sample16 & 0xFFFF) + 128) / 257;
    }

    public static int scale16To8(int sample16) {
        return scaleTo8Bit(sample16);
    }

    /** 8-bit sample to 16 bits (0xFF becomes 0xFFFF). */
    public static int scaleTo16Bit(byte sample8) {
        return (sample8 & 0xFF) * 257;
    }

    /**
     * Straight 8-bit channel from a 16-bit premultiplied channel; packed holds alpha in bits 16-31 and the
     * channel in bits 0-15. Returns alpha8 in bits 8-15 and the channel in bits 0-7.
     *
     * @throws IllegalStateException when alpha is zero (the channel cannot be recovered)
     */
    public static int unpremultiply(long packed) {
        int alpha = (int) (packed >>> 16) & 0xFFFF;
        int channel = (int) packed & 0xFFFF;
        if (alpha == 0) {
            throw new IllegalStateException("Alpha is zero.");
        }
        int straight = (int) Math.min(255, Math.round(channel * 255.0 / alpha));
        return scaleTo8Bit(alpha) << 8 | straight;
    }

    /** 16-bit premultiplied value of an 8-bit channel (high byte of the key) under an 8-bit alpha (low byte). */
    public static synchronized int[] getAlphaTable() {
        if (alphaTable == null) {
            int[] table = new int[65536];
            for (int c = 0; c < 256; c++) {
                for (int a = 0; a < 256; a++) {
                    table[c << 8 | a] = (int) Math.round(c * a * 65535.0 / (255.0 * 255.0));
                }
            }
            alphaTable = table;
        }
        return alphaTable;
    }
}
