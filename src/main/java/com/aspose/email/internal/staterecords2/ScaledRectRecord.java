/*
 * A four-value record whose playback scales the RasterOp viewport extent. It can be built from two
 * float factors.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class ScaledRectRecord extends RectBase {
    public ScaledRectRecord() {
    }

    /**
     * Each factor becomes a fraction over 100, truncated by the short cast, so 1.5 gives 150/100
     * and 0.333 gives 33/100. Factors above 327.67 wrap around when narrowed to short.
     */
    public ScaledRectRecord(float left, float top) {
        super((short) (left * 100.0f), (short) 100, (short) (top * 100.0f), (short) 100);
    }

    @Override
    public final int getSize() {
        return 1042;
    }

    /**
     * RectRecord passes the same four values to the window extent instead.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.scaleViewportExtent(this.xNumerator, this.xDenominator, this.yNumerator, this.yDenominator);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
