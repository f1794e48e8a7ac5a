package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Sets the binary raster operation of lines and fills (function 0x0104).
 */
public final class SetRop2Record extends Record {
    private short rop2;

    public SetRop2Record() {
    }

    public SetRop2Record(short rop2) {
        this.rop2 = rop2;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        rop2 = BinaryCodec.readShort(data, offset);
    }

    @Override
    public int getSize() {
        return 260;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.setRop2(rop2);
    }
}
