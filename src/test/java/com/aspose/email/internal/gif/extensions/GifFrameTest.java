/*
 * Round-trips pixels through GifFrame and the JDK's ImageIO GIF reader. writeAndDecode gives the
 * frame a four-color palette and the pixels, writes its block to a MemoryStream and wraps it in a
 * minimal GIF89a file with no global color table before decoding it. The tests compare the decoded
 * ARGB values with the input for plain frames, interlaced frames and colors that are not in the
 * palette.
 */
package com.aspose.email.internal.gif.extensions;

import static org.junit.Assert.assertEquals;

import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.system.io.MemoryStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.Test;

/** A frame block written by the frame decodes, inside a minimal GIF file, to its pixels. */
public class GifFrameTest {
    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF};

    private static BufferedImage writeAndDecode(int width, int height, int[] pixels, boolean interlaced) throws Exception {
        GifFrame frame = new GifFrame(0, 0, width, height, new ColorPalette(COLORS), false, interlaced, (byte) 2);
        frame.setPixels(new IntRectangle(0, 0, width, height), pixels);
        MemoryStream block = new MemoryStream();
        frame.write(block);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write("GIF89a".getBytes("US-ASCII"));
        // Logical screen descriptor: width and height as 16-bit little-endian values, then 0 for
        // the packed fields (no global color table), the background index and the aspect ratio.
        file.write(new byte[] {(byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), 0, 0, 0});
        file.write(block.toArray());
        // 0x3B is the GIF trailer.
        file.write(0x3B);
        return ImageIO.read(new ByteArrayInputStream(file.toByteArray()));
    }

    private static int[] pattern(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = COLORS[(i / width + (i % width) / 3) % 4];
        return pixels;
    }

    @Test
    public void framePixelsSurviveTheRoundTrip() throws Exception {
        int[] pixels = pattern(13, 9);
        BufferedImage image = writeAndDecode(13, 9, pixels, false);
        for (int y = 0; y < 9; y++)
            for (int x = 0; x < 13; x++)
                assertEquals(pixels[y * 13 + x], image.getRGB(x, y));
    }

    @Test
    public void interlacedFrameIsWrittenInPassOrder() throws Exception {
        // Nineteen rows give rows to all four interlace passes (starting at rows 0, 4, 2 and 1),
        // so a row written in the wrong pass shows up as a mismatch.
        int[] pixels = pattern(7, 19);
        BufferedImage image = writeAndDecode(7, 19, pixels, true);
        for (int y = 0; y < 19; y++)
            for (int x = 0; x < 7; x++)
                assertEquals("row " + y, pixels[y * 7 + x], image.getRGB(x, y));
    }

    @Test
    public void colorsOutsideThePaletteTakeTheNearestEntry() throws Exception {
        // Each color lies closest to one palette entry: the first near red, the second near blue,
        // the third near black and the fourth near green.
        int[] pixels = {0xFFF00A0A, 0xFF0A0AF0, 0xFF101010, 0xFF08F008};
        BufferedImage image = writeAndDecode(4, 1, pixels, false);
        assertEquals(COLORS[1], image.getRGB(0, 0));
        assertEquals(COLORS[3], image.getRGB(1, 0));
        assertEquals(COLORS[0], image.getRGB(2, 0));
        assertEquals(COLORS[2], image.getRGB(3, 0));
    }
}
