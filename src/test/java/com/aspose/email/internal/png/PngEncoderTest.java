/*
 * Encodes small pixel grids with PngEncoder into a MemoryStream and reads the bytes back with
 * ImageIO to check dimensions and pixel values. The encode helper fixes the six-pixel, 3 by 2
 * sample and varies only the colour type passed in EncodeSettings. Other tests use save, a 9 by 9
 * gradient with the palette flag set, and a raw search of the output for a background chunk.
 */
package com.aspose.email.internal.png;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.options.EncodeSettings;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;

public class PngEncoderTest {

    /**
     * ARGB values in row-major order for a 3 by 2 image: red, green and blue on row 0, then white,
     * black and a half-transparent gray on row 1.
     */
    private static final int[] PIXELS = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0x80808080 };

    private static BufferedImage encode(int colorType) throws Exception {
        PngEncoder png = new PngEncoder(3, 2);
        // The rectangle covers the whole image, so the array supplies all six pixels.
        png.setPixels(new IntRectangle(0, 0, 3, 2), PIXELS);
        EncodeSettings settings = new EncodeSettings();
        settings.setColorType(colorType);
        MemoryStream out = new MemoryStream();
        PngEncoder.writeImage(out, png, settings);
        // Returns null if ImageIO cannot decode the bytes, so a broken file surfaces as a
        // NullPointerException in the caller.
        return ImageIO.read(new ByteArrayInputStream(out.toArray()));
    }

    @Test
    public void truecolorImageSavedAndReadBackByImageIo() throws Exception {
        PngEncoder png = new PngEncoder(3, 2);
        png.setPixels(new IntRectangle(0, 0, 3, 2), PIXELS);
        MemoryStream out = new MemoryStream();
        png.save(out);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toArray()));
        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
        assertEquals(0xFFFF0000, image.getRGB(0, 0));
        assertEquals(0xFF00FF00, image.getRGB(1, 0));
        assertEquals(0xFF0000FF, image.getRGB(2, 0));
        assertEquals(0xFFFFFFFF, image.getRGB(0, 1));
        // Colour type 2 has no alpha channel, so the half-transparent gray comes back opaque.
        assertEquals(0xFF808080, image.getRGB(2, 1));
    }

    @Test
    public void truecolorWithAlphaKeepsAlpha() throws Exception {
        BufferedImage image = encode(6);
        assertEquals(0xFF0000FF, image.getRGB(2, 0));
        // With colour type 6 the 0x80 alpha of the last pixel survives the round trip.
        assertEquals(0x80808080, image.getRGB(2, 1));
    }

    @Test
    public void interlacedImageKeepsItsPixels() throws Exception {
        int[] pixels = new int[9 * 9];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = 0xFF000000 | (i * 3) << 16 | (255 - i) << 8 | (i * 7 & 0xFF);
        PngEncoder png = new PngEncoder(9, 9);
        png.setPixels(new IntRectangle(0, 0, 9, 9), pixels);
        EncodeSettings settings = new EncodeSettings();
        settings.setColorType(2);
        settings.setPaletteFlag(true);
        MemoryStream out = new MemoryStream();
        PngEncoder.writeImage(out, png, settings);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toArray()));
        for (int y = 0; y < 9; y++)
            for (int x = 0; x < 9; x++)
                assertEquals("pixel " + x + "," + y, pixels[y * 9 + x], image.getRGB(x, y));
    }

    @Test
    public void grayscaleUsesWeightedLuminance() throws Exception {
        BufferedImage image = encode(0);
        // 255 * 0.21 = 53.55 for pure red, 255 * 0.71 = 181.05 for pure green.
        assertEquals(53, image.getRaster().getSample(0, 0, 0));
        assertEquals(181, image.getRaster().getSample(1, 0, 0));
        // Pixel (1,1) is opaque black, so its luminance is 0.
        assertEquals(0, image.getRaster().getSample(1, 1, 0));
    }

    @Test
    public void grayBackgroundChunkKeepsTypeAndSample() throws Exception {
        PngEncoder png = new PngEncoder(3, 2);
        png.setPixels(new IntRectangle(0, 0, 3, 2), PIXELS);
        png.getSettings().setHasBackgroundColor(true);
        png.getSettings().setBackgroundColor(0xFF808080);
        EncodeSettings settings = new EncodeSettings();
        settings.setColorType(0);
        MemoryStream out = new MemoryStream();
        PngEncoder.writeImage(out, png, settings);
        // length 2, type bKGD, then the gray sample 128 as a 16-bit value
        assertTrue(new String(out.toArray(), "ISO-8859-1").contains("\0\0\0\2bKGD\0\u0080"));
    }
}
