package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Moves the window origin by an offset (function 0x020F).
 */
public final class OffsetWindowOrgRecord extends Record {
    private int dx;
    private int dy;

    public OffsetWindowOrgRecord() {
    }

    public OffsetWindowOrgRecord(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        dy = BinaryCodec.readShort(data, offset);
        dx = BinaryCodec.readShort(data, offset + 2);
    }

    @Override
    public int getSize() {
        return 527;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.offsetWindowOrigin(dx, dy);
    }
}
