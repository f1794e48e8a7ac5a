/*
 * A rectangle record whose playback combines the inherited rectangle into the RasterOp clip with
 * mode 1, then runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.RectangleRecord;

public final class FlagRecord extends RectangleRecord {
    @Override
    public final int getSize() {
        return 1046;
    }

    /**
     * ByteArrayRecord does the same with mode 4, so these two records differ only in the mode and
     * the size value.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.combineClip(this.rectangle, 1);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
