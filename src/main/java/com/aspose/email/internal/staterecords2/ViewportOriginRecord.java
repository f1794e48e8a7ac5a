/*
 * A point record whose playback moves the RasterOp's current position to the point's x and y, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class ViewportOriginRecord extends PointRecord {
    public ViewportOriginRecord() {
    }

    /**
     * Builds the record from a known position instead of parsing it.
     */
    public ViewportOriginRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public final int getSize() {
        return 532;
    }

    /**
     * The coordinates are passed on as stored, with no mapping applied in this class.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.moveTo(this.point.x, this.point.y);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
