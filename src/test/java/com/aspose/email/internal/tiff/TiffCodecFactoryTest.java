/*
 * Round-trips one fixed 5 by 3 image through each compression the factory chooses. options()
 * builds the TIFF tags for a compression code, and write() runs the codec into a byte buffer while
 * a DataSink records each strip's size. write() then adds the strip offsets and byte counts to
 * those same options, and read() gives the bytes and options to the matching strip decoder.
 * Decoded pixels must equal the input, except for JPEG: that codec is lossy, so only the stream
 * marker and the decoded width are checked.
 */
package com.aspose.email.internal.tiff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imagecodec.BitPlaneDecoder;
import com.aspose.email.internal.imagecodec.CcittDecoder;
import com.aspose.email.internal.imagecodec.PackBitsStripDecoder;
import com.aspose.email.internal.imagecodec.PredictorDecoder;
import com.aspose.email.internal.imagecodec.RawStripDecoder;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.TagSet;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Strips written by the codecs of TiffCodecFactory decode back to the same pixels. */
public class TiffCodecFactoryTest {
    /**
     * W * H is 15, the length every pixel array in these tests must have.
     */
    private static final int W = 5;
    private static final int H = 3;

    /**
     * Every tag is built as an unsigned short array tag, even one that holds a single value, such
     * as the width.
     */
    private static UnsignedShortArrayValue tag(int id, int... values) {
        UnsignedShortArrayValue tag = new UnsignedShortArrayValue(id);
        tag.setValues(values);
        return tag;
    }

    /**
     * Tags 256, 258, 259, 262, 277 and 278 are the TIFF width, bits per sample, compression,
     * photometric, samples per pixel and rows per strip. Three or more samples are marked RGB (2),
     * fewer are marked black-is-zero gray (1). With H = 3, rowsPerStrip 2 gives strips of 2 rows
     * and 1 row.
     */
    private static TiffDataOptions options(int compression, int samples, int bits, int rowsPerStrip) {
        TiffDataOptions options = new TiffDataOptions(TiffStream.LITTLE_ENDIAN);
        options.addTag(tag(256, W));
        int[] bitsPerSample = new int[samples];
        java.util.Arrays.fill(bitsPerSample, bits);
        options.addTag(tag(258, bitsPerSample));
        options.addTag(tag(259, compression));
        options.addTag(tag(262, samples >= 3 ? 2 : 1));
        options.addTag(tag(277, samples));
        options.addTag(tag(278, rowsPerStrip));
        return options;
    }

    /** Writes the pixels with the factory's codec and returns the options of the written file and the file. */
    private static Object[] write(TiffDataOptions options, int[] pixels) {
        return write(options, TiffCodecFactory.create(options, W, H), pixels);
    }

    /**
     * Takes the codec as an argument so a test can supply its own codec instead of the factory's.
     */
    private static Object[] write(TiffDataOptions options, RowImageReader codec, int[] pixels) {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<Integer> stripSizes = new ArrayList<Integer>();
        // Eight zero bytes come first so the strips start where they would after a TIFF header,
        // which is why the offsets below start at 8.
        data.write(new byte[8], 0, 8);
        codec.decodeInto(pixels, new IntRectangle(0, 0, W, H), new DataSink() {
            // Bytes written since the last consume call; consume closes a strip with that total,
            // so bytes written after the final consume get no strip count.
            private int pending;

            @Override
            public void requestRow() {
            }

            @Override
            public void consume(int rows) {
                stripSizes.add(pending);
                pending = 0;
            }

            @Override
            public void writeBytes(byte[] buf, int len) {
                data.write(buf, 0, len);
                pending += len;
            }
        });
        int[] offsets = new int[stripSizes.size()];
        int[] counts = new int[stripSizes.size()];
        // Offsets are running sums from 8: strips of 10 and 5 bytes get offsets 8 and 18.
        int at = 8;
        for (int i = 0; i < counts.length; i++) {
            offsets[i] = at;
            counts[i] = stripSizes.get(i);
            at += counts[i];
        }
        // Added only after encoding, because the strip sizes are known only then; the decoders
        // find the strips through these two tags.
        options.addTag(tag(273, offsets));
        options.addTag(tag(279, counts));
        return new Object[] { options, data.toByteArray() };
    }

    private static int[] read(StrippedImageReader decoder, byte[] file) {
        final int[] result = new int[W * H];
        // The callback copies each decoded block to row rect.getTop() of the result, so it relies
        // on every block starting at column 0 and spanning whole rows.
        decoder.decodeStrip(new TiffStream(new MemoryStream(file), TiffStream.LITTLE_ENDIAN), new IntRectangle(0, 0, W, H),
                (rect, data, start, end) -> System.arraycopy(data, 0, result, rect.getTop() * W, data.length));
        return result;
    }

    /**
     * v * 0x010101 repeats v in the red, green and blue bytes, for v from 0 to 255: gray(200) is
     * 0xFFC8C8C8.
     */
    private static int gray(int v) {
        return 0xFF000000 | v * 0x010101;
    }

    /**
     * The rows are 0,0,0,200,200, then 10 to 50, then five 255s, giving the codecs both runs and
     * changing values.
     */
    private static final int[] GRAY = { gray(0), gray(0), gray(0), gray(200), gray(200), gray(10), gray(20), gray(30),
            gray(40), gray(50), gray(255), gray(255), gray(255), gray(255), gray(255) };

    @Test
    public void uncompressedStripsInTwoRowStrips() {
        // With 2 rows per strip the 3 rows split into two strips, which the length of the offsets
        // checks.
        Object[] written = write(options(1, 1, 8, 2), GRAY);
        TiffDataOptions options = (TiffDataOptions) written[0];
        assertEquals(2, options.getStripOffsets().length);
        assertArrayEquals(GRAY, read(new RawStripDecoder(options, W, H, new TagSet()), (byte[]) written[1]));
    }

    @Test
    public void packBitsRoundTrip() {
        // 32773 is PackBits; 3 rows per strip put the whole image in one strip.
        Object[] written = write(options(32773, 1, 8, 3), GRAY);
        assertArrayEquals(GRAY, read(new PackBitsStripDecoder((TiffDataOptions) written[0], W, H, new TagSet()),
                (byte[]) written[1]));
    }

    @Test
    public void deflateRoundTrip() {
        // 8 is Deflate, read back here by BitPlaneDecoder.
        Object[] written = write(options(8, 1, 8, 2), GRAY);
        assertArrayEquals(GRAY, read(new BitPlaneDecoder((TiffDataOptions) written[0], W, H, new TagSet(), true),
                (byte[]) written[1]));
    }

    @Test
    public void lzwRoundTrip() {
        // Three 8-bit samples make options() mark this image RGB; every value is fully opaque.
        int[] rgb = { 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF,
                0xFF0000FF, 0xFF0000FF, 0xFF102030, 0xFF102030, 0xFF102030, 0xFF102030, 0xFF102030 };
        Object[] written = write(options(5, 3, 8, 3), rgb);
        PredictorDecoder decoder = new PredictorDecoder((TiffDataOptions) written[0], W, H, new TagSet());
        // Predictor 1 is the TIFF value for no prediction, so the LZW bytes are read without
        // horizontal differencing.
        decoder.setPredictor(1);
        assertArrayEquals(rgb, read(decoder, (byte[]) written[1]));
    }

    @Test
    public void runLengthCodecWritesLzwStrips() {
        TiffDataOptions options = options(5, 1, 8, 2);
        // The strip tags are added to this same options object, which is why the next line can
        // read them without unpacking written[0].
        Object[] written = write(options, new com.aspose.email.internal.compression.RunLengthDecoder(options, W, H), GRAY);
        assertEquals(2, options.getStripOffsets().length);
        PredictorDecoder decoder = new PredictorDecoder(options, W, H, new TagSet());
        decoder.setPredictor(1);
        assertArrayEquals(GRAY, read(decoder, (byte[]) written[1]));
    }

    @Test
    public void modifiedHuffmanRoundTrip() {
        // Only black and white appear, matching one bit per sample.
        int b = 0xFF000000, w = 0xFFFFFFFF;
        int[] bilevel = { b, w, w, b, b, w, w, w, w, w, b, b, b, b, b };
        Object[] written = write(options(2, 1, 1, 3), bilevel);
        assertArrayEquals(bilevel, read(new CcittDecoder((TiffDataOptions) written[0], W, H, new TagSet()),
                (byte[]) written[1]));
    }

    @Test
    public void jpegStripsAreCompleteImages() throws Exception {
        // The gray pixels are written with three samples, so the JPEG codec encodes them as color.
        Object[] written = write(options(7, 3, 8, 3), GRAY);
        byte[] file = (byte[]) written[1];
        // FF D8 is the JPEG start-of-image marker, so the first strip, at offset 8, begins a
        // standalone JPEG stream.
        assertEquals(0xFF, file[8] & 0xFF);
        assertEquals(0xD8, file[9] & 0xFF);
        TiffDataOptions options = (TiffDataOptions) written[0];
        int count = (int) options.getStripByteCounts()[0];
        // Only the first strip's bytes go to ImageIO; the width must equal W, while the height is
        // only checked to be positive.
        java.awt.image.BufferedImage image = javax.imageio.ImageIO
                .read(new java.io.ByteArrayInputStream(file, 8, count));
        assertEquals(W, image.getWidth());
        assertTrue(image.getHeight() > 0);
    }
}
