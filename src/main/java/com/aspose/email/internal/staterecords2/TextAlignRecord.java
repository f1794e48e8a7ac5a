/*
 * A single-short record whose playback passes its value to the RasterOp's setBackgroundMode, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class TextAlignRecord extends ShortBase {
    public TextAlignRecord() {
    }

    /**
     * Sets the value directly, so the record can be built without parsing.
     */
    public TextAlignRecord(short value) {
        this.value = value;
    }

    @Override
    public final int getSize() {
        return 258;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setBackgroundMode(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
