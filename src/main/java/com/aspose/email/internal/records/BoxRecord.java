package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A filled box; the brush is a color when the solid flag (bit 15) is set, else an object index.
 */
public class BoxRecord extends BrushedRecord {
    /**
     * Null until set. The brush and its meaning come from BrushedRecord and isSolidColor.
     */
    private FloatRectangle rectValue;

    public BoxRecord(BinaryRecord record) {
        super(record);
    }

    public final FloatRectangle getRectValue() {
        return this.rectValue;
    }

    public final void setRectValue(FloatRectangle value) {
        this.rectValue = value;
    }
}
