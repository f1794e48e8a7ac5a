/*
 * A point record whose playback shifts the RasterOp clip by the point's x and y, then runs the
 * inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class WindowExtentRecord extends PointRecord {
    @Override
    public final int getSize() {
        return 544;
    }

    /**
     * The point is treated as a shift: x 10 and y 0 move the clip 10 along x only.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.offsetClip(this.point.x, this.point.y);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
