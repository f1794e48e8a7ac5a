/*
 * Writes a small metafile byte by byte into a shared buffer, reads it record by record with
 * WmfReader and plays it through WmfImage onto a 40 by 40 image whose pixels are checked.
 * redRectangle resets the buffer on each call; the bit blt and arc tests copy its bytes, cut off
 * trailing records and append their own.
 */
package com.aspose.email.internal.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.metafile.WmfImage;
import com.aspose.email.internal.parser.WmfRecord;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

/** A small WMF: read record by record, and played onto an image. */
public class WmfReaderTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Little-endian: low byte first; w32 writes the low word, then the high one.
     */
    private void w16(int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private void w32(int v) {
        w16(v);
        w16(v >>> 16);
    }

    /** Placeable header 40 by 40 at 96 per inch, a red solid brush selected, a rectangle 10..30. */
    /** Plays the metafile onto a 40 by 40 transparent image. */
    private static BufferedImage render(WmfImage image) throws Exception {
        // Untouched pixels of the ARGB image read 0, which the blank checks rely on.
        BufferedImage pixels = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = pixels.createGraphics();
        image.render(Graphics.of(g), null);
        g.dispose();
        return pixels;
    }

    private byte[] redRectangle(boolean placeable) {
        out.reset();
        if (placeable) {
            w32(0x9AC6CDD7);
            // A zero handle, bounds 0,0 to 40,40, 96 units per inch and a zero reserved pair
            // follow.
            w16(0);
            w16(0);
            w16(0);
            w16(40);
            w16(40);
            w16(96);
            w32(0);
            // the checksum is the XOR of the ten words before it
            w16((0xCDD7 ^ 0x9AC6 ^ 40 ^ 40 ^ 96) & 0xffff);
        }
        // Header words: type 1, 9 words long, version 0x300, file size left 0, one object slot, a
        // largest record of 7 words, no members.
        w16(1);
        w16(9);
        w16(0x300);
        w32(0);
        w16(1);
        w32(7);
        w16(0);
        // Each record starts with its size in words and a function number; this one is 4 + 2 bytes
        // of those, 2 of style, 4 of color bytes red 255, green 0, blue 0, and 2 more, 14 bytes in
        // all.
        w32(7); // create brush: solid, red
        w16(764);
        w16(0);
        out.write(255);
        out.write(0);
        out.write(0);
        out.write(0);
        w16(0);
        w32(4); // select object 0
        w16(301);
        w16(0);
        w32(7); // rectangle: bottom, right, top, left
        w16(1051);
        w16(30);
        w16(30);
        w16(10);
        w16(10);
        w32(3); // end of file
        w16(0);
        return out.toByteArray();
    }

    @Test
    public void readsHeadersAndRecordsInOrder() throws Exception {
        WmfReader reader = new WmfReader();
        reader.read(new ByteArrayInputStream(redRectangle(true)));
        assertNotNull(reader.getTarget());
        assertNotNull(reader.getFallback());
        // The end-of-file record reads back as type 0, after which nextRecord returns null.
        int[] expected = {764, 301, 1051, 0};
        for (int type : expected) {
            WmfRecord record = reader.nextRecord();
            assertNotNull(record);
            assertEquals(type, record.getRecordType());
        }
        assertNull(reader.nextRecord());
    }

    @Test
    public void placeableHeaderIsOptional() throws Exception {
        WmfReader reader = new WmfReader();
        reader.read(new ByteArrayInputStream(redRectangle(false)));
        assertNotNull(reader.getTarget());
        assertNull(reader.getFallback());
        assertEquals(764, reader.nextRecord().getRecordType());
    }

    @Test
    public void dataWithoutHeaderHasNoTarget() throws Exception {
        WmfReader reader = new WmfReader();
        reader.read(new ByteArrayInputStream(new byte[] {1, 2, 3}));
        assertNull(reader.getTarget());
        assertNull(reader.nextRecord());
    }

    @Test
    public void recordRunningPastTheDataEndsReading() throws Exception {
        byte[] data = redRectangle(false);
        // the first record claims 0x7000 words
        data[18] = 0;
        // Without the placeable header the first record starts at byte 18; 0x7000 words is 57344
        // bytes against 60 in all.
        data[19] = 0x70;
        WmfReader reader = new WmfReader();
        reader.read(new ByteArrayInputStream(data));
        assertNull(reader.nextRecord());
    }

    @Test
    public void playsTheRectangleWithTheSelectedBrush() throws Exception {
        WmfImage image = new WmfImage(new ByteArrayInputStream(redRectangle(true)));
        assertTrue(image.hasHeader());
        IntRectangle frame = image.getFrameBounds();
        assertEquals(10, frame.getX());
        assertEquals(10, frame.getY());
        BufferedImage pixels = render(image);
        assertEquals(0xFFFF0000, pixels.getRGB(20, 20));
        assertEquals(0, pixels.getRGB(2, 2));
        assertEquals(0, pixels.getRGB(35, 35));
    }

    @Test
    public void placeableMetafileIsOnePage() throws Exception {
        assertEquals(1, new WmfImage(new ByteArrayInputStream(redRectangle(true))).getPageCount());
    }

    @Test
    public void bitBltReadsItsRasterCodeAsFourBytes() throws Exception {
        byte[] rectangle = redRectangle(true);
        out.reset();
        // Cutting 6 bytes drops the end-of-file record; the 24-word bit blt is 6 bytes of size and
        // function, 4 of raster code, 12 of positions and sizes, 8 of bitmap fields, 2 single
        // bytes and 16 of pixels.
        out.write(rectangle, 0, rectangle.length - 6);
        w32(24); // bit blt, source copy: 2 by 2 from 0,0 to 20,20, a 32-bit bitmap of green
        w16(2338);
        w32(0xCC0020);
        w16(0);
        w16(0);
        w16(2);
        w16(2);
        w16(20);
        w16(20);
        w16(0);
        w16(2);
        w16(2);
        w16(8);
        out.write(1);
        out.write(32);
        for (int i = 0; i < 4; i++)
            w32(0xFF00FF00);
        w32(3);
        w16(0);
        BufferedImage pixels = render(new WmfImage(new ByteArrayInputStream(out.toByteArray())));
        // The green bitmap lands on 20..22 over the red rectangle, while 15,15 keeps the red.
        assertEquals(0xFF00FF00, pixels.getRGB(21, 21));
        assertEquals(0xFFFF0000, pixels.getRGB(15, 15));
    }

    @Test
    public void arcIsStrokedWithThePenAndNotFilled() throws Exception {
        byte[] rectangle = redRectangle(true);
        out.reset();
        // Cutting 20 bytes drops the rectangle and end records, so the red brush stays selected
        // for the 11-word arc.
        out.write(rectangle, 0, rectangle.length - 20);
        w32(11); // arc over 10..30, the upper half from 30,20 to 10,20
        w16(2071);
        w16(20);
        w16(10);
        w16(20);
        w16(30);
        w16(30);
        w16(30);
        w16(10);
        w16(10);
        w32(3);
        w16(0);
        BufferedImage pixels = render(new WmfImage(new ByteArrayInputStream(out.toByteArray())));
        // The top of the ellipse at 20,10 is stroked black, and 20,15 inside the arc stays blank
        // despite the selected red brush.
        assertEquals(0xFF000000, pixels.getRGB(20, 10));
        assertEquals(0, pixels.getRGB(20, 15));
    }
}
