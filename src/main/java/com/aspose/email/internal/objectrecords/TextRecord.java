/*
 * Holds a LogFont and, on playback, wraps it in a FontObject bound to the current RasterOp and
 * adds that object to the object table.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.gdiobjects.FontObject;
import com.aspose.email.internal.gdiobjects.LogFont;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

public final class TextRecord extends Record {
    LogFont logFont;

    public TextRecord() {
    }

    public TextRecord(LogFont data) {
        this.logFont = data;
    }

    /**
     * Always replaces logFont with a LogFont newly parsed from offset. The length argument is not
     * passed on.
     */
    @Override
    public final void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.logFont = new LogFont();
        this.logFont.read(data, offset);
    }

    @Override
    public final int getSize() {
        return 763;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.addObject(new FontObject(rasterOp, this.logFont));
        super.play(rasterOp, metafileBase, recordIndex);
    }

    /**
     * Builds a temporary FontObject only to read its face name. Returns null when no LogFont has
     * been set by a constructor or by read.
     */
    public final String getFaceName(RasterOp rasterOp) {
        if (this.logFont != null) {
            return new FontObject(rasterOp, this.logFont).getFaceName();
        }
        return null;
    }
}
