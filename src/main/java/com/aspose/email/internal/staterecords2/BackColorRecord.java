/*
 * A color record whose playback passes its color to the RasterOp as the text color, then runs the
 * inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

import java.awt.Color;

public final class BackColorRecord extends ColorBase {
    public BackColorRecord() {
    }

    /**
     * Builds the record from a known color instead of parsing it; a null color is stored as given.
     */
    public BackColorRecord(Color color) {
        super(color);
    }

    @Override
    public final int getSize() {
        return 521;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setTextColor(this.color);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
