/*
 * Decodes one-strip TIFF images with the uncompressed, PackBits, LZW and Deflate strip decoders
 * and checks the ARGB pixels each one produces. options builds the TIFF tags for a strip placed at
 * byte 8. decode wraps the strip bytes in a little-endian file of that layout and gathers the
 * decoder's callback rectangles into a row-major array. The tests vary photometric interpretation,
 * bit depth, samples per pixel and compression.
 */
package com.aspose.email.internal.imagecodec;

import static org.junit.Assert.assertArrayEquals;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.TagSet;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

import java.util.zip.Deflater;

public class StripDecoderTest {

    /**
     * Opaque gray ARGB pixel with all three channels equal to v, so gray(0) is black and gray(255)
     * is white.
     */
    private static int gray(int v) {
        return 0xFF000000 | (v << 16) | (v << 8) | v;
    }

    private static UnsignedShortArrayValue tag(int id, int... values) {
        UnsignedShortArrayValue tag = new UnsignedShortArrayValue(id);
        tag.setValues(values);
        return tag;
    }

    /** Options of a one-strip image whose strip starts at byte 8 of the file. */
    private static TiffDataOptions options(int width, int height, int compression, int bits, int samples,
            int photometric, int stripBytes) {
        // Tag numbers follow TIFF: 256 width, 258 bits per sample with one entry per sample, 259
        // compression, 262 photometric interpretation, 273 strip offset, 277 samples per pixel,
        // 278 rows per strip and 279 strip byte count. Rows per strip equals the height, which
        // makes the image a single strip.
        TiffDataOptions options = new TiffDataOptions(TiffStream.LITTLE_ENDIAN);
        options.addTag(tag(256, width));
        int[] bitsPerSample = new int[samples];
        java.util.Arrays.fill(bitsPerSample, bits);
        options.addTag(tag(258, bitsPerSample));
        options.addTag(tag(259, compression));
        options.addTag(tag(262, photometric));
        options.addTag(tag(273, 8));
        options.addTag(tag(277, samples));
        options.addTag(tag(278, height));
        options.addTag(tag(279, stripBytes));
        return options;
    }

    /**
     * The callback copies each rectangle's data whole to row rect.getTop(), which assumes the
     * decoders deliver rectangles that span the full width.
     */
    private static int[] decode(StripDecoderBase decoder, byte[] strip, int width, int height) {
        byte[] file = new byte[8 + strip.length];
        System.arraycopy(strip, 0, file, 8, strip.length);
        int[] result = new int[width * height];
        decoder.decodeStrip(new TiffStream(new MemoryStream(file), TiffStream.LITTLE_ENDIAN),
                new IntRectangle(0, 0, width, height), (rect, data, start, end) -> System.arraycopy(data, 0, result,
                        rect.getTop() * width, data.length));
        return result;
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /**
     * Photometric 0 makes a set bit black: 0xA0 is 1010 0000, so pixels 0 and 2 are black and the
     * other six are white.
     */
    @Test
    public void uncompressedBilevelWhiteIsZero() {
        byte[] strip = bytes(0xA0);
        RawStripDecoder decoder = new RawStripDecoder(options(8, 1, 1, 1, 1, 0, 1), 8, 1, new TagSet());
        int b = gray(0), w = gray(255);
        assertArrayEquals(new int[] { b, w, b, w, w, w, w, w }, decode(decoder, strip, 8, 1));
    }

    /**
     * Samples scale from 12 bits to 8 as value * 255 / 4095, truncated. 0x800 (2048) gives 127,
     * not the 128 a 4-bit shift would give, and 0xFFF gives 255.
     */
    @Test
    public void uncompressedTwelveBitGray() {
        // Samples 0x800 and 0xFFF packed into three bytes, the second one across a byte boundary.
        byte[] strip = bytes(0x80, 0x0F, 0xFF);
        RawStripDecoder decoder = new RawStripDecoder(options(2, 1, 1, 12, 1, 1, 3), 2, 1, new TagSet());
        assertArrayEquals(new int[] { gray(127), gray(255) }, decode(decoder, strip, 2, 1));
    }

    /**
     * Photometric 2 with three 8-bit samples reads each pixel as red, green and blue in byte
     * order, so FF 00 00 is red and 00 FF 00 is green.
     */
    @Test
    public void uncompressedRgb() {
        byte[] strip = bytes(0xFF, 0, 0, 0, 0xFF, 0);
        RawStripDecoder decoder = new RawStripDecoder(options(2, 1, 1, 8, 3, 2, 6), 2, 1, new TagSet());
        assertArrayEquals(new int[] { 0xFFFF0000, 0xFF00FF00 }, decode(decoder, strip, 2, 1));
    }

    /**
     * A PackBits header n from -127 to -1 repeats the next byte 1 - n times; a header from 0 to
     * 127 copies the next n + 1 bytes. 0xFD is -3, so 0x40 appears four times and fills row 0
     * exactly.
     */
    @Test
    public void packBitsRunsAndLiterals() {
        // Row 0: 0x40 repeated four times (header -3); row 1: four literal bytes (header 3).
        byte[] strip = bytes(0xFD, 0x40, 0x03, 1, 2, 3, 4);
        PackBitsStripDecoder decoder = new PackBitsStripDecoder(options(4, 2, 32773, 8, 1, 1, 7), 4, 2, new TagSet());
        assertArrayEquals(new int[] { gray(0x40), gray(0x40), gray(0x40), gray(0x40), gray(1), gray(2), gray(3), gray(4) },
                decode(decoder, strip, 4, 2));
    }

    /**
     * TIFF predictor 1 applies no horizontal differencing, so the LZW output bytes are the gray
     * levels themselves.
     */
    @Test
    public void lzwStrip() {
        // TIFF LZW of the rows 0 0 0 255 / 255 255 128 128 / 0 0 0 255 (clear code first).
        byte[] strip = bytes(0x80, 0x00, 0x20, 0x4F, 0xF8, 0x22, 0x01, 0x01, 0x02, 0x00, 0x3F, 0xE0, 0x20);
        PredictorDecoder decoder = new PredictorDecoder(options(4, 3, 5, 8, 1, 1, strip.length), 4, 3, new TagSet());
        decoder.setPredictor(1);
        assertArrayEquals(new int[] { gray(0), gray(0), gray(0), gray(255), gray(255), gray(255), gray(128), gray(128),
                gray(0), gray(0), gray(0), gray(255) }, decode(decoder, strip, 4, 3));
    }

    /**
     * java.util.zip.Deflater built without nowrap writes the zlib header and checksum around the
     * data, and the strip carries them. Compression 8 is TIFF's Deflate scheme, and 64 bytes is
     * ample room for four input bytes. The 2 by 2 image takes the four bytes row by row.
     */
    @Test
    public void deflateStripWithZlibHeader() {
        byte[] raw = bytes(10, 20, 30, 40);
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[64];
        int n = deflater.deflate(buffer);
        byte[] strip = java.util.Arrays.copyOf(buffer, n);
        BitPlaneDecoder decoder = new BitPlaneDecoder(options(2, 2, 8, 8, 1, 1, n), 2, 2, new TagSet(), true);
        assertArrayEquals(new int[] { gray(10), gray(20), gray(30), gray(40) }, decode(decoder, strip, 2, 2));
    }
}
