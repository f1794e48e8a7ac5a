/*
 * Holds one value and, on playback, asks the RasterOp to select the object at that index, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.ShortValueRecord;

public final class DeleteObjectRecord extends ShortValueRecord {
    public DeleteObjectRecord() {
    }

    /**
     * Builds the record from a known index instead of parsing it. play reads that index from the
     * inherited value field.
     */
    public DeleteObjectRecord(int value) {
        super(value);
    }

    @Override
    public final int getSize() {
        return 301;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.selectObject(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
