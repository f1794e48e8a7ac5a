/*
 * A single-short record whose playback passes its value to the RasterOp's setTextCharExtra, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class BoolRecord extends ShortBase {
    @Override
    public final int getSize() {
        return 264;
    }

    /**
     * The 16-bit value from read reaches setTextCharExtra exactly as stored.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setTextCharExtra(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
