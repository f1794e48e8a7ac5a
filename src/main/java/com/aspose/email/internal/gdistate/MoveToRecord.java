package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Moves the current position (function 0x0214).
 */
public final class MoveToRecord extends Record {
    private int x;
    private int y;

    public MoveToRecord() {
    }

    public MoveToRecord(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        y = BinaryCodec.readShort(data, offset);
        x = BinaryCodec.readShort(data, offset + 2);
    }

    @Override
    public int getSize() {
        return 532;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.moveTo(x, y);
    }
}
