/*
 * A dimension record whose playback sets the RasterOp viewport extent to the parsed size.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class SizeRecord extends DimensionBase {
    @Override
    public final int getSize() {
        return 526;
    }

    /**
     * The width comes from the second stored value and the height from the first, as
     * DimensionBase.read orders them.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setViewportExtent(this.size);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
