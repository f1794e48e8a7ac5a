/*
 * Holds the decoded fields of an image draw: a device index, a count, a rectangle and an Array of
 * points, set by a parser and read back unchanged. The flag queries call getOptions each time, so
 * they follow any later change to the options.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.system.Array;

/**
 * An image object drawn into a parallelogram of points, with a source rectangle and an orientation count; bit 14 marks compact points.
 */
public class ImageRecord extends BaseRecordG {
    private int deviceIndex;
    private int count;
    private FloatRectangle rect;
    /**
     * The element type is not fixed here; the points are kept as the Array the parser supplies.
     */
    private Array points;

    public ImageRecord(BinaryRecord record) {
        super(record);
    }

    public final boolean isFlagged() {
        return (getOptions() & (1 << 14)) != 0;
    }

    /**
     * Tests the same bit 14 as isFlagged, so the two methods always return the same value.
     */
    public final boolean getScale() {
        return (getOptions() & (1 << 14)) != 0;
    }

    public final int getDeviceIndex() {
        return this.deviceIndex;
    }

    public final void setDeviceIndex(int value) {
        this.deviceIndex = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final FloatRectangle getRect() {
        return this.rect;
    }

    public final void setRect(FloatRectangle value) {
        this.rect = value;
    }

    public final Array getPoints() {
        return this.points;
    }

    public final void setPoints(Array value) {
        this.points = value;
    }
}
