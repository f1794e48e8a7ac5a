/*
 * A single-short record whose playback passes its value to the RasterOp's setPolyFillMode, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class BkModeRecord extends ShortBase {
    @Override
    public final int getSize() {
        return 262;
    }

    /**
     * The 16-bit value from read reaches setPolyFillMode exactly as stored.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setPolyFillMode(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
