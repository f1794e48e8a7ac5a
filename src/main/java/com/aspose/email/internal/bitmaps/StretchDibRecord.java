package com.aspose.email.internal.bitmaps;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.wmfdata.DibBitmap;

import java.awt.Rectangle;

/**
 * A bitmap the metafile writer stretches from a source rectangle into a destination rectangle
 * with a raster operation, copy for the writer (function 0x0F43).
 */
public final class StretchDibRecord extends Record {
    /**
     * The default raster operation for a record built in code; read replaces it with the value
     * stored in the data.
     */
    private static final int SRCCOPY = 0x00CC0020;

    private DibBitmap bitmap;
    private Rectangle source;
    private Rectangle destination;
    private int rasterOperation = SRCCOPY;

    public StretchDibRecord() {
    }

    public StretchDibRecord(DibBitmap bitmap, Rectangle source, Rectangle destination) {
        this.bitmap = bitmap;
        // Both rectangles are copied, so later changes to the caller's rectangles leave the record
        // as it is.
        this.source = new Rectangle(source);
        this.destination = new Rectangle(destination);
    }

    /**
     * Reads the raster operation, the color usage, the source and destination rectangles (each as
     * height, width, y, x) and the packed DIB.
     */
    @Override
    public void read(byte[] data, int offset, int length) {
        rasterOperation = BinaryCodec.readInt(data, offset);
        int usage = BinaryCodec.readShort(data, offset + 4);
        int srcHeight = BinaryCodec.readShort(data, offset + 6);
        int srcWidth = BinaryCodec.readShort(data, offset + 8);
        int srcY = BinaryCodec.readShort(data, offset + 10);
        int srcX = BinaryCodec.readShort(data, offset + 12);
        int dstHeight = BinaryCodec.readShort(data, offset + 14);
        int dstWidth = BinaryCodec.readShort(data, offset + 16);
        int dstY = BinaryCodec.readShort(data, offset + 18);
        int dstX = BinaryCodec.readShort(data, offset + 20);
        ImageHolder holder = new ImageHolder();
        // The DIB starts 22 bytes in: 4 for the raster operation, 2 for the usage and eight 2-byte
        // rectangle fields. A usage of 1 is passed on as a flag.
        holder.readData(data, offset + 22, length - 22, usage == 1);
        bitmap = new DibBitmap(holder.getImage(), true, null);
        // Rectangle takes x, y, width and height, the reverse of the stored order.
        source = new Rectangle(srcX, srcY, srcWidth, srcHeight);
        destination = new Rectangle(dstX, dstY, dstWidth, dstHeight);
    }

    @Override
    public int getSize() {
        return 3907;
    }

    /** The source rectangle is measured from the bottom of the bitmap, as DIB rows run upward. */
    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        // For example, with a 100-row bitmap and a source at y 10 with height 30, the top-down row
        // is 100 - 10 - 30 = 60.
        int top = bitmap.getImage().getHeight() - source.y - source.height;
        rasterOp.drawBitmap(rasterOperation, bitmap.getImage(), destination, new Rectangle(source.x, top, source.width, source.height));
    }
}
