/*
 * A four-value record whose playback scales the RasterOp window extent by the x and y numerator
 * and denominator pairs.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class RectRecord extends RectBase {
    @Override
    public final int getSize() {
        return 1040;
    }

    /**
     * ScaledRectRecord passes the same four values to the viewport extent instead.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.scaleWindowExtent(this.xNumerator, this.xDenominator, this.yNumerator, this.yDenominator);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
