package com.aspose.email.internal.colormath;

/**
 * Conversions between 8-bit and 16-bit color samples and between premultiplied and straight alpha.
 */
public final class ColorMath {
    private static int[] alphaTable;

    private ColorMath() {
    }

    /** A 16-bit sample rounded to 8 bits. */
    public static int scaleTo8Bit(int sample16) {
        // Rounds to nearest: 0xFFFF gives 255 and 0x8000 gives 128.
        return ((sample16 & 0xFFFF) * 255 + 32767) / 65535;
    }

    public static int scale16To8(int sample16) {
        return scaleTo8Bit(sample16);
    }

    /** An 8-bit sample widened to 16 bits, so 0xFF becomes 0xFFFF. */
    public static int scaleTo16Bit(byte sample8) {
        return (sample8 & 0xFF) * 257;
    }

    /**
     * The 16-bit premultiplied sample for an 8-bit channel and an 8-bit alpha, indexed by
     * channel &lt;&lt; 8 | alpha.
     */
    public static synchronized int[] getAlphaTable() {
        // Synchronized so the table of 65536 entries is built only once.
        if (alphaTable == null) {
            int[] table = new int[65536];
            for (int c = 0; c < 256; c++)
                for (int a = 0; a < 256; a++)
                    table[c << 8 | a] = (int) (((long) c * a * 65535 + 32512) / 65025);
            alphaTable = table;
        }
        return alphaTable;
    }

    /**
     * Takes alpha16 &lt;&lt; 16 | premultiplied channel16 and gives alpha8 &lt;&lt; 8 | straight channel8.
     * A zero alpha has no straight color and throws IllegalStateException.
     */
    public static int unpremultiply(long packed) {
        int alpha = (int) (packed >>> 16) & 0xFFFF;
        int channel = (int) packed & 0xFFFF;
        if (alpha == 0)
            throw new IllegalStateException("A transparent sample has no color.");
        // Channel * 255 / alpha, rounded and capped at 255: channel 0x8000 with alpha 0xFFFF gives
        // 128.
        int straight = (int) Math.min(255, ((long) channel * 255 + alpha / 2) / alpha);
        return scaleTo8Bit(alpha) << 8 | straight;
    }
}
