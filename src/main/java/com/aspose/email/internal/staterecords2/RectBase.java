/*
 * Base for records that hold four 16-bit values named as x and y numerator and denominator pairs.
 * The values come either from the constructor or from read.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

abstract class RectBase extends Record {
    short xNumerator;
    short xDenominator;
    short yNumerator;
    short yDenominator;

    protected RectBase() {
    }

    /**
     * The parameters named left, width, top and height go into xNumerator, xDenominator,
     * yNumerator and yDenominator, in that order. ScaledRectRecord uses this to pass its scale
     * fractions.
     */
    protected RectBase(short left, short width, short top, short height) {
        this.xNumerator = left;
        this.xDenominator = width;
        this.yNumerator = top;
        this.yDenominator = height;
    }

    // the record stores the values in reverse order
    @Override
    public void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        // With stored shorts 4, 3, 2, 1 starting at offset, yDenominator is 4, yNumerator is 3,
        // xDenominator is 2 and xNumerator is 1.
        this.yDenominator = BinaryCodec.readShort(data, offset);
        offset += 2;
        this.yNumerator = BinaryCodec.readShort(data, offset);
        offset += 2;
        this.xDenominator = BinaryCodec.readShort(data, offset);
        offset += 2;
        this.xNumerator = BinaryCodec.readShort(data, offset);
        offset += 2;
    }
}
