/*
 * Decodes tiny CCITT bilevel strips with CcittDecoder and compares the ARGB pixels with an 8 by 2
 * image: a row with one black run, then a white row. Each test passes hand-built code bits to
 * decode. decode wraps them in a little-endian TIFF byte array with the strip at offset 8 and
 * describes that array with TIFF tags. It then gathers the rectangles the decoder delivers into
 * one array. The cases cover Modified Huffman, Group 3 one- and two-dimensional, Group 4, and a
 * request for part of the image.
 */
package com.aspose.email.internal.imagecodec;

import static org.junit.Assert.assertArrayEquals;

import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.DecoderSettings;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

public class CcittDecoderTest {

    /**
     * Opaque ARGB white and black, the pixel values the decoder delivers.
     */
    private static final int W = 0xFFFFFFFF;
    private static final int B = 0xFF000000;
    /** 8 x 2: three white, two black, three white; then a white row. */
    private static final int[] EXPECTED = { W, W, W, B, B, W, W, W, W, W, W, W, W, W, W, W };

    private static UnsignedShortArrayValue tag(int id, int... values) {
        UnsignedShortArrayValue tag = new UnsignedShortArrayValue(id);
        tag.setValues(values);
        return tag;
    }

    private static int[] decode(int compression, int[] strip, IntRectangle area) {
        return decode(compression, 0, strip, area);
    }

    /**
     * The eight leading bytes stay zero and only pad the file, so the strip offset tag (273)
     * points at the first code byte. Tags 256 and 278 give width 8 and two rows per strip, 259 the
     * compression and 279 the strip length. T4Options (292) is added only when nonzero, so the
     * one-dimensional Group 3 test has no such tag.
     */
    private static int[] decode(int compression, int t4Options, int[] strip, IntRectangle area) {
        byte[] file = new byte[8 + strip.length];
        for (int i = 0; i < strip.length; i++) {
            file[8 + i] = (byte) strip[i];
        }
        TiffDataOptions options = new TiffDataOptions(TiffStream.LITTLE_ENDIAN);
        options.addTag(tag(256, 8));
        options.addTag(tag(259, compression));
        options.addTag(tag(273, 8));
        options.addTag(tag(278, 2));
        options.addTag(tag(279, strip.length));
        if (t4Options != 0) {
            options.addTag(tag(292, t4Options));
        }
        CcittDecoder decoder = new CcittDecoder(options, 8, 2, new DecoderSettings());
        int[] result = new int[area.getWidth() * area.getHeight()];
        decoder.decodeStrip(new TiffStream(new MemoryStream(file), TiffStream.LITTLE_ENDIAN), area,
                (rect, data, start, end) -> {
                    for (int y = 0; y < rect.getHeight(); y++) {
                        System.arraycopy(data, y * rect.getWidth(), result,
                                (rect.getTop() - area.getTop() + y) * area.getWidth() + rect.getLeft() - area.getLeft(),
                                rect.getWidth());
                    }
                });
        return result;
    }

    /**
     * Row 0 takes only 10 bits, yet row 1 starts at the third byte; this holds only if the decoder
     * moves to a byte boundary after each Modified Huffman row.
     */
    @Test
    public void modifiedHuffmanRowsAreByteAligned() {
        // Row 0: white 3 (1000), black 2 (11), white 3 (1000), padded; row 1: white 8 (10011).
        assertArrayEquals(EXPECTED, decode(2, new int[] { 0x8E, 0x00, 0x98 }, new IntRectangle(0, 0, 8, 2)));
    }

    /**
     * Row 0 is coded against an all-white imaginary line. In row 1 the pass code skips the black
     * run of row 0, and V0 then ends the row at the width, so the row stays white. The 15 code
     * bits fill two bytes with one bit of padding.
     */
    @Test
    public void group4UsesTheRowAboveAsReference() {
        // Row 0: horizontal (001) white 3, black 2, then V0 (1); row 1: pass (0001), V0 (1).
        assertArrayEquals(EXPECTED, decode(4, new int[] { 0x31, 0xC6 }, new IntRectangle(0, 0, 8, 2)));
    }

    /**
     * The EOL of row 1 follows row 0 directly, with no fill bits, so row boundaries come from the
     * EOL codes and not from byte alignment.
     */
    @Test
    public void group3OneDimensionalRowsStartWithEndOfLine() {
        // EOL (000000000001) before each row, then the same runs as the Modified Huffman rows.
        // Bits: 000000000001 1000 11 1000 000000000001 10011
        assertArrayEquals(EXPECTED, decode(3, new int[] { 0x00, 0x18, 0xE0, 0x00, 0x66 }, new IntRectangle(0, 0, 8, 2)));
    }

    /**
     * With T4Options 1, the bit after each EOL chooses the coding of the next row: 1 for
     * one-dimensional, 0 for two-dimensional against the row above. Here row 1 gets the same pass
     * and V0 codes as in the Group 4 test.
     */
    @Test
    public void group3TwoDimensionalRowsFollowTheirTagBit() {
        // EOL + 1 and the runs of row 0 in one dimension; EOL + 0 and row 1 as pass (0001), V0 (1).
        assertArrayEquals(EXPECTED, decode(3, 1, new int[] { 0x00, 0x1C, 0x70, 0x00, 0x21, 0x80 },
                new IntRectangle(0, 0, 8, 2)));
    }

    /**
     * Area (2, 0, 4, 1) covers columns 2 to 5 of row 0 only: the white pixel before the run, the
     * two black pixels and the first white after them.
     */
    @Test
    public void partOfTheImageCanBeRequested() {
        int[] part = decode(4, new int[] { 0x31, 0xC6 }, new IntRectangle(2, 0, 4, 1));
        assertArrayEquals(new int[] { W, B, B, W }, part);
    }
}
