package com.aspose.email.internal.gdistate;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.drawing.StringFormat;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * Sets the text alignment from a layout (function 0x012E): near, center and far map to left, center and right, and to top, baseline and bottom.
 */
public final class SetTextAlignRecord extends Record {
    private short align;

    public SetTextAlignRecord() {
    }

    public SetTextAlignRecord(StringFormat format) {
        // Alignment 1 gives 6 and 2 gives 2, else 0; line alignment 1 gives 24 and 2 gives 8, else
        // 0.
        int horizontal = format.getAlignment() == 1 ? 6 : format.getAlignment() == 2 ? 2 : 0;
        int vertical = format.getLineAlignment() == 1 ? 24 : format.getLineAlignment() == 2 ? 8 : 0;
        // Both axes share one value: centered on both gives 6 | 24 = 30.
        this.align = (short) (horizontal | vertical);
    }

    @Override
    public void read(byte[] data, int offset, int length) {
        align = BinaryCodec.readShort(data, offset);
    }

    @Override
    public int getSize() {
        // 302 is 0x012E, the function number of this record.
        return 302;
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafile, int recordIndex) throws MetafileException {
        rasterOp.setTextAlign(align);
    }
}
