/*
 * A point record whose playback sets the RasterOp viewport origin to the inherited point.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class StretchRecord extends PointRecord {
    @Override
    public final int getSize() {
        return 525;
    }

    /**
     * The point is passed on as one object, unlike ViewportOriginRecord, which passes x and y
     * separately to moveTo.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setViewportOrigin(this.point);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
