/*
 * A point record whose playback shifts the RasterOp viewport origin by the point's x and y, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.PointRecord;

public final class ViewportExtentRecord extends PointRecord {
    public ViewportExtentRecord() {
    }

    /**
     * Builds the record from known offset amounts instead of parsing them.
     */
    public ViewportExtentRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public final int getSize() {
        return 529;
    }

    /**
     * The point is treated as a shift, not a new position: x 5 and y -3 move the viewport origin 5
     * along x and -3 along y.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.offsetViewportOrigin(this.point.x, this.point.y);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
