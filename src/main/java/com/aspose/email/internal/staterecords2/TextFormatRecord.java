/*
 * A single-short record whose playback passes its value to the RasterOp's setTextAlign. The value
 * is either parsed or built from a StringFormat's alignment and line alignment.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.drawing.StringFormat;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;

public final class TextFormatRecord extends ShortBase {
    public TextFormatRecord() {
    }

    /**
     * Alignment 0 gives 0, alignment 1 gives 6 and alignment 2 gives 2. Line alignment cases fall through, so 0 or
     * 1 adds 6, 2 adds nothing, and then 8 is set. For example, alignment 2 with line alignment 2
     * gives 10.
     */
    @SuppressWarnings("fallthrough")
    public TextFormatRecord(StringFormat textFormat) {
        // A null format leaves the value at its default of 0.
        if (textFormat != null) {
            switch (textFormat.getAlignment()) {
                case 0:
                    this.value = (short) (this.value | 0);
                    break;
                case 1:
                    this.value = (short) (this.value | 6);
                    break;
                case 2:
                    this.value = (short) (this.value | 2);
                    break;
                default:
                    break;
            }
            switch (textFormat.getLineAlignment()) {
                case 0:
                    this.value = (short) (this.value | 0);
                case 1:
                    this.value = (short) (this.value | 6);
                    break;
                case 2:
                    break;
                // Any other line alignment returns here, before the 8 is added, so alignment 1
                // with line alignment 5 ends as 6.
                default:
                    return;
            }
            // Reached only for line alignments 0, 1 and 2. Alignment 1 with line alignment 0 gives
            // 6|6|8 = 14.
            this.value = (short) (this.value | 8);
        }
    }

    @Override
    public final int getSize() {
        return 302;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.setTextAlign(this.value);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
