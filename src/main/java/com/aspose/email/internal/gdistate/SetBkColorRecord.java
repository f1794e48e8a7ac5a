package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

import java.awt.Color;

/**
 * Sets the background color (function 0x0201).
 */
public final class SetBkColorRecord extends Record {
    private Color color;

    public SetBkColorRecord() {
    }

    public SetBkColorRecord(Color color) {
        this.color = color;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        color = BinaryCodec.readColor(data, offset);
    }

    @Override
    public int getSize() {
        return 513;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.setBackgroundColor(color);
    }
}
