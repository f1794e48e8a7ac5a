/*
 * Decodes single-strip TIFF data through TiffImage. options() describes one strip at offset 8 that
 * holds every row, and file() places the strip bytes after 8 zero bytes. pixels() asks the image
 * for an area and assembles the rectangles it delivers. The tests cover raw gray pixels, a
 * rejected compression code, a JPEG strip produced by ImageIO, and the JPEG segment readers of
 * EventHost.
 */
package com.aspose.email.internal.tiff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.codec.StreamSource;
import com.aspose.email.internal.codec.TiffEntry;
import com.aspose.email.internal.codec.TiffRecord;
import com.aspose.email.internal.cx.EventHost;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.TagSet;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

public class TiffImageTest {

    private static UnsignedShortArrayValue tag(int id, int... values) {
        UnsignedShortArrayValue tag = new UnsignedShortArrayValue(id);
        tag.setValues(values);
        return tag;
    }

    /**
     * Tag 273, the strip offset, is fixed at 8 to match file(); rows per strip equals the height,
     * so all data is one strip of stripBytes bytes.
     */
    private static TiffDataOptions options(int width, int height, int compression, int samples, int photometric,
            int stripBytes) {
        TiffDataOptions options = new TiffDataOptions(TiffStream.LITTLE_ENDIAN);
        options.addTag(tag(256, width));
        int[] bits = new int[samples];
        java.util.Arrays.fill(bits, 8);
        options.addTag(tag(258, bits));
        options.addTag(tag(259, compression));
        options.addTag(tag(262, photometric));
        options.addTag(tag(273, 8));
        options.addTag(tag(277, samples));
        options.addTag(tag(278, height));
        options.addTag(tag(279, stripBytes));
        return options;
    }

    private static int[] pixels(TiffImage image, IntRectangle area) {
        int[] result = new int[area.getWidth() * area.getHeight()];
        // Each delivered rectangle is copied row by row to its place inside the requested area:
        // for area (1,1,2,1) and the same rect, row 0 lands at index (1 - 1 + 0) * 2 + 1 - 1 = 0.
        image.encodePixels(area, (rect, data, start, end) -> {
            for (int y = 0; y < rect.getHeight(); y++) {
                System.arraycopy(data, y * rect.getWidth(), result,
                        (rect.getTop() - area.getTop() + y) * area.getWidth() + rect.getLeft() - area.getLeft(),
                        rect.getWidth());
            }
        });
        return result;
    }

    private static byte[] file(byte[] strip) {
        byte[] file = new byte[8 + strip.length];
        System.arraycopy(strip, 0, file, 8, strip.length);
        return file;
    }

    @Test
    public void uncompressedGrayImageDecodesAndRepeats() {
        byte[] strip = { 0, (byte) 0x80, (byte) 0xFF, 0x10, 0x20, 0x30 };
        // The arguments are width 3, height 2, no compression, one sample, black-is-zero and 6
        // strip bytes, that is one byte per pixel.
        TiffImage image = new TiffImage(options(3, 2, 1, 1, 1, 6), 3, 2, new MemoryStream(file(strip)), new TagSet());
        // Each byte becomes an opaque gray: 0x80 gives 0xFF808080.
        int[] expected = { 0xFF000000, 0xFF808080, 0xFFFFFFFF, 0xFF101010, 0xFF202020, 0xFF303030 };
        assertArrayEquals(expected, pixels(image, new IntRectangle(0, 0, 3, 2)));
        // The stream is rewound for every request.
        assertArrayEquals(new int[] { 0xFF202020, 0xFF303030 }, pixels(image, new IntRectangle(1, 1, 2, 1)));
    }

    @Test(expected = com.aspose.email.system.exceptions.ArgumentOutOfRangeException.class)
    public void unknownCompressionIsRejected() {
        // Compression code 9 is refused in the constructor, before any pixels are asked for.
        new TiffImage(options(1, 1, 9, 1, 1, 1), 1, 1, new MemoryStream(file(new byte[1])), new TagSet());
    }

    @Test
    public void jpegStripIsDecodedWithImageIo() throws Exception {
        BufferedImage source = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = source.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 16, 8);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(source, "jpg", jpeg);
        byte[] strip = jpeg.toByteArray();

        // Photometric 6 (YCbCr) and compression 7 describe the whole ImageIO JPEG as one strip of
        // strip.length bytes.
        TiffImage image = new TiffImage(options(16, 8, 7, 3, 6, strip.length), 16, 8, new MemoryStream(file(strip)),
                new TagSet());
        int[] result = pixels(image, new IntRectangle(0, 0, 16, 8));
        // Index 5 * 16 + 7 = 87 is row 5, column 7; because JPEG is lossy, the check asks only for
        // strong red and weak green.
        int pixel = result[5 * 16 + 7];
        assertTrue(Integer.toHexString(pixel), ((pixel >> 16) & 0xFF) > 200 && ((pixel >> 8) & 0xFF) < 60);
    }

    @Test
    public void jpegTablesAreSplitIntoQuantizationAndHuffmanSegments() throws Exception {
        BufferedImage source = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(source, "jpg", jpeg);
        // Both readers parse the same ImageIO JPEG, each from its own MemoryStream over the bytes.
        TiffEntry[] entries = EventHost.readEntries(new StreamSource(new MemoryStream(jpeg.toByteArray())));
        TiffRecord[] records = EventHost.readRecords(new StreamSource(new MemoryStream(jpeg.toByteArray())));
        assertTrue(entries.length > 0);
        assertTrue(records.length > 0);
        // A quantization table payload starts with its precision/id byte and holds 64 values.
        assertEquals(0, entries[0].getPayload().length % 65);
    }
}
