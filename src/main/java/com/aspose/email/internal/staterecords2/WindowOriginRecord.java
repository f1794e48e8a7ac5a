/*
 * A point record whose playback shifts the RasterOp window origin by the point's x and y, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class WindowOriginRecord extends PointRecord {
    public WindowOriginRecord() {
    }

    /**
     * Builds the record from known offset amounts instead of parsing them.
     */
    public WindowOriginRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public final int getSize() {
        return 527;
    }

    /**
     * The point is treated as a shift rather than an absolute origin, unlike MapModeRecord, which
     * sets the window origin outright.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.offsetWindowOrigin(this.point.x, this.point.y);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
