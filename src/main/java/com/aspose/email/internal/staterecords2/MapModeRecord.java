/*
 * A point record whose playback sets the RasterOp window origin to the inherited point.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class MapModeRecord extends PointRecord {
    @Override
    public final int getSize() {
        return 523;
    }

    /**
     * The point is passed on as one object rather than split into x and y as some sibling records
     * do.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setWindowOrigin(this.point);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
