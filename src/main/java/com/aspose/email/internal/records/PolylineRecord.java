/*
 * Holds the style index and the Array of points of a polyline, set by a parser after construction.
 * The closed and relative queries call getOptions each time rather than caching the bits.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.system.Array;

/**
 * A polyline drawn with a style object; closed when bit 13 is set, relative points when bit 11 is.
 */
public class PolylineRecord extends BaseRecordG {
    private int styleIndex;
    private Array points;

    public PolylineRecord(BinaryRecord record) {
        super(record);
    }

    public final boolean isClosed() {
        return (getOptions() & (1 << 13)) != 0;
    }

    /**
     * Independent of bit 13, so a polyline can be both closed and relative.
     */
    public final boolean isRelative() {
        return (getOptions() & (1 << 11)) != 0;
    }

    public final int getStyleIndex() {
        return this.styleIndex;
    }

    public final void setStyleIndex(int value) {
        this.styleIndex = value;
    }

    public final Array getPoints() {
        return this.points;
    }

    public final void setPoints(Array value) {
        this.points = value;
    }
}
