/*
 * Holds one index and, on playback, fetches the object at that index from the RasterOp and makes
 * it the clip region.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.ShortValueRecord;

public final class SelectObjectRecord extends ShortValueRecord {
    @Override
    public final int getSize() {
        return 300;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        // The index is resolved when this record plays, so it finds whatever earlier records have
        // put at that position.
        rasterOp.selectClipRegion(rasterOp.getObject(this.value));
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
