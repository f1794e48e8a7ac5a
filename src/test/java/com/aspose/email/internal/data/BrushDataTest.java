/*
 * Checks BrushData.read on 12-byte logical brushes and the paints it creates: a solid style gives
 * its Color, a null style a transparent Color and a hatched style a TexturePaint. brush() lays out
 * the style as a 4-byte little-endian int, the color as red, green, blue and a zero byte, then the
 * hatch as a 4-byte int, setting only the low byte of each int.
 */
package com.aspose.email.internal.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.TexturePaint;
import org.junit.Test;

/** Logical brushes of EMF records become the paints of object table entries. */
public class BrushDataTest {
    private static byte[] brush(int style, int r, int g, int b, int hatch) {
        return new byte[] {(byte) style, 0, 0, 0, (byte) r, (byte) g, (byte) b, 0, (byte) hatch, 0, 0, 0};
    }

    @Test
    public void solidBrushPaintsItsColor() {
        BrushData data = new BrushData();
        // read returns 12 from offset 0, which is the whole record.
        assertEquals(12, data.read(brush(0, 10, 20, 30, 0), 0));
        assertEquals(new Color(10, 20, 30), data.create().getPaint());
    }

    @Test
    public void nullBrushIsTransparent() {
        BrushData data = new BrushData();
        data.read(brush(1, 10, 20, 30, 0), 0);
        assertEquals(0, ((Color) data.createPaint()).getAlpha());
    }

    @Test
    public void hatchedBrushDrawsLinesOverATransparentGround() {
        BrushData data = new BrushData();
        data.read(brush(2, 255, 0, 0, 1), 0);
        TexturePaint paint = (TexturePaint) data.createPaint();
        // style 1 is vertical lines, in column 4 of the 8 by 8 tile
        assertEquals(0xFFFF0000, paint.getImage().getRGB(4, 0));
        // An RGB value of 0 has alpha 0, so the tile is transparent away from the line.
        assertEquals(0, paint.getImage().getRGB(1, 0));
        assertTrue(data.create() instanceof java.awt.Paint);
    }
}
