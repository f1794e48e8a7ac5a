/*
 * An empty record whose playback saves the RasterOp state, then runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.EmptyRecord;

public final class ResetRecord extends EmptyRecord {
    @Override
    public final int getSize() {
        return 30;
    }

    /**
     * SingleShortRecord's playback restores a state by index, so it can only find states that
     * records like this one have saved.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.saveState();
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
