/*
 * Holds a style index and an array of rectangles for this record, set by a parser after
 * construction.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * Rectangles drawn with a style object.
 */
public class PathRecord extends BaseRecordG {
    private int styleIndex;
    private FloatRectangle[] rectData;

    public PathRecord(BinaryRecord record) {
        super(record);
    }

    public final int getStyleIndex() {
        return this.styleIndex;
    }

    public final void setStyleIndex(int value) {
        this.styleIndex = value;
    }

    public final FloatRectangle[] getRectData() {
        return this.rectData;
    }

    /**
     * Keeps the caller's array itself, so later changes to its elements show through getRectData.
     */
    public final void setRectData(FloatRectangle[] value) {
        this.rectData = value;
    }
}
