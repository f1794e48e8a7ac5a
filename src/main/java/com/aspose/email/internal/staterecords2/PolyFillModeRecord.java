/*
 * A single-short record whose playback passes its value to the RasterOp's setRop2, then runs the
 * inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class PolyFillModeRecord extends ShortBase {
    public PolyFillModeRecord() {
    }

    /**
     * Sets the value directly, so the record can be built without parsing.
     */
    public PolyFillModeRecord(short value) {
        this.value = value;
    }

    @Override
    public final int getSize() {
        return 260;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setRop2(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
