package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

import java.awt.Color;

/**
 * Sets the text color (function 0x0209).
 */
public final class SetTextColorRecord extends Record {
    private Color color;

    public SetTextColorRecord() {
    }

    public SetTextColorRecord(Color color) {
        this.color = color;
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        color = BinaryCodec.readColor(data, offset);
    }

    @Override
    public int getSize() {
        return 521;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.setTextColor(color);
    }
}
