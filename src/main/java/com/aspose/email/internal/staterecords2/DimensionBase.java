/*
 * Base for records that hold a width and a height as a Dimension. Each subclass decides what the
 * size does on playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.records.Record;

import java.awt.Dimension;
import java.io.IOException;

public abstract class DimensionBase extends Record {
    protected Dimension size;

    /**
     * The value at offset+2 becomes the width and the value at offset becomes the height. Stored
     * values 10 then 20 give a Dimension 20 wide and 10 high.
     */
    @Override
    public void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.size = new Dimension(BinaryCodec.readShort(data, offset + 2), BinaryCodec.readShort(data, offset));
    }
}
