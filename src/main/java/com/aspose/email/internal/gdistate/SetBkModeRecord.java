package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Sets the background mode, 1 transparent or 2 opaque (function 0x0102).
 */
public final class SetBkModeRecord extends Record {
    private short mode;

    public SetBkModeRecord() {
    }

    public SetBkModeRecord(short mode) {
        this.mode = mode;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        mode = BinaryCodec.readShort(data, offset);
    }

    @Override
    public int getSize() {
        return 258;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.setBackgroundMode(mode);
    }
}
