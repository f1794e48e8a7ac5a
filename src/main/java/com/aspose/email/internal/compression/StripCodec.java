package com.aspose.email.internal.compression;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.tiff.RowImageReader;

/**
 * Base of the strip codecs that write TIFF image data: the ARGB rows handed to decode are packed
 * into sample bytes by a PixelPacker and passed, strip by strip, to the codec's sink.
 */
public abstract class StripCodec extends RowImageReader {
    protected StripCodec(TiffDataOptions image, int width, int height) {
        super(image, width, height);
    }

    /** The layout of the image being written. */
    public TiffDataOptions getImage() {
        return getTags();
    }

    /** The bits of all samples of one pixel. */
    public int getBitsPerPixel() {
        int[] bits = getImage().getBitsPerSample();
        int total = 0;
        for (int i = 0; i < getImage().getSamplesPerPixel(); i++) {
            // The last listed bit count repeats for samples beyond the list.
            total += bits[Math.min(i, bits.length - 1)];
        }
        return total;
    }

    public abstract void decode(int[] pixels, IntRectangle area, DataSink output);

    @Override
    public void decodeInto(int[] buffer, IntRectangle rect, DataSink sink) {
        decode(buffer, rect, sink);
    }

    /**
     * A packer for an image of height rows of bitsPerPixel bits, handing its rows on in strips of
     * stripRows rows.
     */
    public static PixelPacker createPacker(TiffDataOptions image, int bitsPerPixel, int height, int stripRows) {
        return new PixelPacker(image, bitsPerPixel, height, stripRows);
    }

    /**
     * Turns ARGB pixels into TIFF samples: RGB(A) of 8 bits for three or more samples, otherwise
     * gray of 1 to 8 bits (photometric 0 stores white as 0) with alpha as a second sample. Rows
     * are collected until a strip is full, then written and counted with consume(rows).
     */
    public static class PixelPacker {
        private final TiffDataOptions image;
        private final int width;
        private final int height;
        private final int stripRows;
        private final int stride;
        private final int bits;
        private final int samples;
        private final byte[] strip;
        private int rowsInStrip;
        private int rowsDone;

        PixelPacker(TiffDataOptions image, int bitsPerPixel, int height, int stripRows) {
            this.image = image;
            this.width = image.getWidth();
            this.height = height;
            // Strip size is held to 1..height, so the buffer is never empty, even for height 0.
            this.stripRows = Math.max(1, Math.min(stripRows, height));
            this.samples = image.getSamplesPerPixel();
            // Every sample is taken to be the same size. For example, 24 bits over 3 samples give
            // 8.
            this.bits = Math.max(1, bitsPerPixel / Math.max(1, samples));
            // Rows are padded to whole bytes. For example, width 10 at 1 bit per pixel gives 2
            // bytes.
            this.stride = (width * bitsPerPixel + 7) / 8;
            this.strip = new byte[stride * this.stripRows];
        }

        /** Packs every whole row of the pixels; rows past the image height are dropped. */
        public void pack(int[] pixels, DataSink sink) {
            // A zero width would divide by zero in the row count below.
            if (width <= 0) {
                return;
            }
            // A partial row at the end of pixels is ignored, and rows beyond height are dropped.
            for (int row = 0; row + 1 <= pixels.length / width && rowsDone < height; row++) {
                packRow(pixels, row * width, strip, rowsInStrip * stride);
                rowsInStrip++;
                rowsDone++;
                // The last strip may be shorter than stripRows; it is written when the final image
                // row arrives.
                if (rowsInStrip == stripRows || rowsDone == height) {
                    sink.writeBytes(strip, rowsInStrip * stride);
                    sink.consume(rowsInStrip);
                    // packRow only sets bits, so the buffer must be zeroed before it is reused.
                    java.util.Arrays.fill(strip, (byte) 0);
                    rowsInStrip = 0;
                }
            }
        }

        private void packRow(int[] pixels, int from, byte[] out, int offset) {
            // A long bit position keeps offset times 8 from overflowing int on large strips.
            long bit = (long) offset * 8;
            for (int x = 0; x < width; x++) {
                int c = pixels[from + x];
                int a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                if (samples >= 3) {
                    bit = put(out, bit, r);
                    bit = put(out, bit, g);
                    bit = put(out, bit, b);
                    if (samples >= 4) {
                        bit = put(out, bit, a);
                    }
                } else {
                    // Integer luma weights of 0.299, 0.587 and 0.114. For example, pure red gives
                    // 76.
                    int gray = (r * 299 + g * 587 + b * 114) / 1000;
                    // Photometric 0 stores white as 0, so the gray value is inverted.
                    if (image.getPhotometric() == 0) {
                        gray = 255 - gray;
                    }
                    bit = put(out, bit, gray);
                    if (samples == 2) {
                        bit = put(out, bit, a);
                    }
                }
            }
        }

        /** Writes the 8-bit value scaled to the sample size at the bit position, high bit first. */
        private long put(byte[] out, long bit, int value) {
            // A 16-bit sample repeats the byte, so both byte orders read the same value.
            int v = bits >= 16 ? value * 257 : bits >= 8 ? value : value >> (8 - bits);
            // Bits go out high first. For example, a 4-bit sample of 200 stores 12, binary 1100.
            for (int i = Math.min(bits, 16) - 1; i >= 0; i--, bit++) {
                if (((v >> i) & 1) != 0) {
                    out[(int) (bit >> 3)] |= (byte) (0x80 >> (bit & 7));
                }
            }
            return bit;
        }
    }
}
