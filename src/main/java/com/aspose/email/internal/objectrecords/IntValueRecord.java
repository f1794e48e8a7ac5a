/*
 * Holds one value and, on playback, asks the RasterOp to delete the object at that index, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.ShortValueRecord;

public final class IntValueRecord extends ShortValueRecord {
    @Override
    public final int getSize() {
        return 496;
    }

    public IntValueRecord() {
    }

    /**
     * Builds the record from a known index; the default constructor leaves the index to be parsed.
     */
    public IntValueRecord(int value) {
        super(value);
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.deleteObject(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
