/*
 * Checks LzwEncoder by wrapping its output in a hand-built GIF89a file and decoding that file with
 * ImageIO. roundTrip writes the header, a 16-colour global table and an image descriptor, then
 * starts the encoder. It feeds the palette indexes in chunks of a given size, finishes the encoder
 * and appends the trailer. check then compares every pixel with the colour of its index.
 */
package com.aspose.email.internal.lzw;

import static org.junit.Assert.assertEquals;

import com.aspose.email.internal.rasterdata.ByteSink;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.Test;

/** Encoded data, wrapped in a minimal GIF file, decodes back to the same pixels. */
public class LzwEncoderTest {
    /**
     * Sixteen opaque colours whose red channel, i * 16, differs for each index, so each decoded
     * pixel identifies exactly one index.
     */
    private static final int[] COLORS = new int[16];

    static {
        for (int i = 0; i < 16; i++)
            COLORS[i] = 0xFF000000 | (i * 16) << 16 | (255 - i * 16) << 8 | (i * 7);
    }

    private static BufferedImage roundTrip(byte[] indexes, int width, int height, int codeSize, int chunk) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("GIF89a".getBytes("US-ASCII"));
        int[] words = {width, height};
        // GIF stores 16-bit values little-endian: low byte, then high byte.
        for (int w : words) {
            out.write(w & 0xFF);
            out.write(w >> 8);
        }
        out.write(0xF3); // global table of 16 colors
        // Background colour index and pixel aspect ratio, both zero.
        out.write(0);
        out.write(0);
        for (int c : COLORS) {
            out.write(c >> 16 & 0xFF);
            out.write(c >> 8 & 0xFF);
            out.write(c & 0xFF);
        }
        // 0x2C starts the image descriptor: left, top, width and height, then a zero packed byte
        // for no local colour table and no interlacing.
        out.write(0x2C);
        int[] desc = {0, 0, width, height};
        for (int w : desc) {
            out.write(w & 0xFF);
            out.write(w >> 8);
        }
        out.write(0);
        // Minimum LZW code size, 4 bits for 16 colours, written before the encoder's data.
        out.write(codeSize);
        LzwEncoder encoder = new LzwEncoder(new ByteSink() {
            @Override
            public void writeData(byte[] data, int count) {
                out.write(data, 0, count);
            }

            @Override
            public void writeCode(int code) {
                // codes are checked through the decoded image
            }

            @Override
            public void flush() {
                // the output is a byte array
            }
        }, codeSize);
        encoder.start();
        // The indexes go in as pieces of chunk bytes, the last one possibly shorter, so the
        // encoder must carry its state across encode calls.
        for (int p = 0; p < indexes.length; p += chunk) {
            int n = Math.min(chunk, indexes.length - p);
            byte[] part = new byte[n];
            System.arraycopy(indexes, p, part, 0, n);
            encoder.encode(part, n);
        }
        encoder.finish(height);
        // 0x3B is the GIF trailer.
        out.write(0x3B);
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    private static void check(byte[] indexes, int width, int height, int codeSize, int chunk) throws Exception {
        BufferedImage image = roundTrip(indexes, width, height, codeSize, chunk);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                assertEquals("pixel " + x + "," + y, COLORS[indexes[y * width + x]], image.getRGB(x, y));
    }

    @Test
    public void smallRunOfOneColor() throws Exception {
        check(new byte[64], 8, 8, 4, 64);
    }

    @Test
    public void noisyImageFillsTheTableAndClears() throws Exception {
        // A fixed seed makes the data repeatable. 30,000 random indexes repeat few strings, so the
        // code table reaches the 4096-entry GIF limit and has to be cleared.
        Random random = new Random(7);
        byte[] data = new byte[200 * 150];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) random.nextInt(16);
        check(data, 200, 150, 4, 1000);
    }

    @Test
    public void patternedImageInUnevenChunks() throws Exception {
        // 97 * 61 = 5917 indexes in chunks of 333 leave a last chunk of 256. Since 333 is not a
        // multiple of the width 97, chunk edges fall inside rows.
        byte[] data = new byte[97 * 61];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) ((i / 3 + i % 5) & 15);
        check(data, 97, 61, 4, 333);
    }
}
