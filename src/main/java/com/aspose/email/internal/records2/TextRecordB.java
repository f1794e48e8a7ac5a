/*
 * Record with a kind code, width, height, bounds, text and raw data over an ExtendedRecord header.
 * All values are assigned by setters after construction.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

public class TextRecordB extends ExtendedRecord {
    private int kind;
    private int width;
    private int height;
    /**
     * One rectangle object lasts for the life of the record. setBounds copies into it, so a
     * rectangle already returned by getBounds changes when bounds are set again.
     */
    private FloatRectangle bounds = new FloatRectangle();
    private String text;
    private byte[] data;

    public TextRecordB(BinaryRecord binRecord) {
        super(binRecord);
    }

    /**
     * Reads bit 15 of the header options through testFlag.
     */
    public final boolean hasFlag15() {
        return testFlag(15);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setKind(int value) {
        this.kind = value;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final FloatRectangle getBounds() {
        return this.bounds;
    }

    public final void setBounds(FloatRectangle value) {
        // copyTo writes the argument's values into the existing bounds object. A null argument
        // throws before anything changes.
        value.copyTo(this.bounds);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        this.text = value;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }
}
