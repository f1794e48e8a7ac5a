/*
 * Holds a window-extent scaling as separate x and y ratios. The ratios come either from float
 * factors or from four values read from record data, and are handed to the raster operation when
 * the record is played.
 */
package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Scales the window extent (function 0x0410); factors given as floats are kept as ratios over 10000.
 */
public final class ScaleWindowExtRecord extends Record {
    private static final int DENOMINATOR = 10000;
    private int xNumerator;
    private int xDenominator = DENOMINATOR;
    private int yNumerator;
    private int yDenominator = DENOMINATOR;

    public ScaleWindowExtRecord() {
    }

    public ScaleWindowExtRecord(float scaleX, float scaleY) {
        // Rounds to the nearest ratio over 10000: a factor of 1.5 becomes 15000/10000, and 0.25
        // becomes 2500/10000.
        this.xNumerator = Math.round(scaleX * DENOMINATOR);
        this.yNumerator = Math.round(scaleY * DENOMINATOR);
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        // stored as y denominator, y numerator, x denominator, x numerator
        yDenominator = BinaryCodec.readShort(data, offset);
        yNumerator = BinaryCodec.readShort(data, offset + 2);
        xDenominator = BinaryCodec.readShort(data, offset + 4);
        xNumerator = BinaryCodec.readShort(data, offset + 6);
    }

    @Override
    public int getSize() {
        return 1040;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        // Numerators and denominators pass through unreduced; a record made by the no-argument
        // constructor and never read plays with numerators of 0.
        rasterOp.scaleWindowExtent(xNumerator, xDenominator, yNumerator, yDenominator);
    }
}
