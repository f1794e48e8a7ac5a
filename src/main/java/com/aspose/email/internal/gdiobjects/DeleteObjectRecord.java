package com.aspose.email.internal.gdiobjects;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Deletes the object at an index of the object table (function 0x01F0).
 */
public final class DeleteObjectRecord extends Record {
    private int index;

    public DeleteObjectRecord() {
    }

    public DeleteObjectRecord(int index) {
        this.index = index;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        index = BinaryCodec.readShort(data, offset) & 0xFFFF;
    }

    @Override
    public int getSize() {
        return 496;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.deleteObject(index);
    }
}
