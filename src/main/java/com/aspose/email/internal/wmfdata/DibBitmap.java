package com.aspose.email.internal.wmfdata;

import java.awt.image.BufferedImage;

/**
 * A bitmap the metafile writer stores as a device independent bitmap: the image, whether it is
 * kept with its alpha channel (32 bits per pixel) rather than as 24-bit color, and an optional
 * mask image.
 */
public class DibBitmap {
    private final BufferedImage image;
    private final boolean keepAlpha;
    private final BufferedImage mask;

    public DibBitmap(BufferedImage image, boolean keepAlpha, BufferedImage mask) {
        this.image = image;
        this.keepAlpha = keepAlpha;
        this.mask = mask;
    }

    public BufferedImage getImage() {
        return image;
    }

    public boolean isKeepAlpha() {
        return keepAlpha;
    }

    public BufferedImage getMask() {
        return mask;
    }

    /** The image as a packed DIB: a 40-byte header and bottom-up rows of BGR or BGRA pixels. */
    public byte[] toDib() {
        int w = image.getWidth();
        int h = image.getHeight();
        int bits = keepAlpha ? 32 : 24;
        // Rows are padded to a multiple of 4 bytes. For example, width 3 at 24 bits is 9 bytes of
        // pixels, so the stride is 12.
        int stride = ((w * bits + 31) / 32) * 4;
        byte[] dib = new byte[40 + stride * h];
        putInt(dib, 0, 40);
        putInt(dib, 4, w);
        // A positive height marks the rows as stored bottom-up.
        putInt(dib, 8, h);
        // The plane count is always 1; byte 14 holds bits per pixel.
        dib[12] = 1;
        dib[14] = (byte) bits;
        // Image size in bytes, padding included. Bytes 16-19 (compression) stay zero, meaning
        // uncompressed.
        putInt(dib, 20, stride * h);
        for (int y = 0; y < h; y++) {
            // Source row y goes to the mirrored row, since DIB rows run bottom-up.
            int row = 40 + (h - 1 - y) * stride;
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                int p = row + x * (bits / 8);
                // Pixel bytes go out as blue, green, red, then alpha.
                dib[p] = (byte) argb;
                dib[p + 1] = (byte) (argb >> 8);
                dib[p + 2] = (byte) (argb >> 16);
                if (keepAlpha)
                    dib[p + 3] = (byte) (argb >>> 24);
            }
        }
        return dib;
    }

    /**
     * Little-endian: least significant byte first.
     */
    private static void putInt(byte[] b, int o, int v) {
        b[o] = (byte) v;
        b[o + 1] = (byte) (v >> 8);
        b[o + 2] = (byte) (v >> 16);
        b[o + 3] = (byte) (v >> 24);
    }
}
