/*
 * Reads a record that carries a bitmap with a source and a destination rectangle, and replays it
 * by stretching that bitmap. read walks a fixed run of fields from the given offset. It then
 * checks that the bitmap ranges named by the stored offsets fit inside the record before handing
 * them to an ImageHolder. renderTo passes the stored raster value, the loaded image and both
 * rectangles to EmfRenderer.stretchImage, so read must run before rendering.
 */
package com.aspose.email.internal.imagerecords;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapRecord2 extends Record {
    Rectangle bounds;
    /**
     * Raster operation value, passed unchanged to stretchImage.
     */
    int rop;
    com.aspose.email.internal.imaging.ImageHolder bitmap;
    Rectangle clipRect;
    /**
     * Built from the first point read and the second size, which sits after the rop field.
     */
    Rectangle destRect;
    int dataOffset;

    @Override
    public void read(byte[] buffer, int offset, int end)
            throws com.aspose.email.internal.errors2.RenderException,
            IOException {
        // Offsets stored in the record count from 8 bytes before offset, so they are added to this
        // base and not to offset.
        int baseOffset = offset - 8;
        this.bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        Point destPt = BinaryCodec.readPointInt(buffer, offset);
        offset += 8;
        // Source rectangle from a point followed by a size, 16 bytes in all.
        this.clipRect = new Rectangle(BinaryCodec.readPointInt(buffer, offset),
                BinaryCodec.readSize(buffer, offset + 8));
        offset += 16;
        int bitmapOffset = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        int bitmapSize = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        int headerSize = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        int usageType = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        this.dataOffset = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        this.rop = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // The destination rectangle pairs the first point with a second size read after the rop
        // field.
        this.destRect = new Rectangle(destPt, BinaryCodec.readSize(buffer, offset));
        offset += 8;
        // The limit is the smaller of the record end and the array length, so a range must fit
        // both.
        long limit = Math.min((long) end, (long) buffer.length);
        // Negative values are rejected, and the sums are taken in long so two large ints cannot
        // wrap below the limit; with base 100, bitmapOffset 80 and bitmapSize 40 the limit must be
        // at least 220.
        if (bitmapOffset < 0 || bitmapSize < 0 || headerSize < 0 || usageType < 0
                || (long) baseOffset + bitmapOffset + bitmapSize > limit
                || (long) baseOffset + headerSize + usageType > limit) {
            throw new IOException("Bitmap data lies outside the record");
        }
        offset = baseOffset + bitmapOffset;
        this.bitmap = new com.aspose.email.internal.imaging.ImageHolder();
        // The second position is also taken relative to the base, and usageType is passed through
        // as read.
        this.bitmap.load(buffer, offset, bitmapSize, baseOffset + headerSize,
                usageType);
    }

    @Override
    public int getType() {
        // Type number that identifies this record kind.
        return 0x51;
    }

    @Override
    protected void renderTo(EmfRenderer renderer,
                            MetafileBase dc, int srLevel) throws RenderException {
        renderer.stretchImage(rop, this.bitmap.getImage(), this.clipRect, this.destRect);
    }
}
