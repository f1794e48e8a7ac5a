/*
 * Data holder for a text-drawing record. The constructor passes the binary header on through
 * BaseRecordG. The brush, rectangle, shape, text and text index are then filled in through
 * setters, and each getter returns what was last set.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records2.BaseRecordG;
import com.aspose.email.internal.records2.BinaryRecord;

/**
 * A text run laid out in a rectangle with a font, a layout object and a brush; the brush is a color when bit 15 is set.
 */
public class TextRunRecord extends BaseRecordG {
    private int brushIndex;
    /**
     * Holds the rectangle value itself, not a number. It is null until setRectIndex is called.
     */
    private FloatRectangle rectIndex;
    private int shapeIndex;
    private String text;
    private int textIndex;

    public TextRunRecord(BinaryRecord record) {
        super(record);
    }

    /**
     * Masks the header options word with 0x8000, which is bit 15.
     */
    public final boolean isSolidColor() {
        return (getOptions() & (1 << 15)) != 0;
    }

    public final int getBrushIndex() {
        return this.brushIndex;
    }

    public final void setBrushIndex(int value) {
        this.brushIndex = value;
    }

    public final FloatRectangle getRectIndex() {
        return this.rectIndex;
    }

    /**
     * Stores the reference as given, without a copy, so later changes to the passed rectangle show
     * through getRectIndex.
     */
    public final void setRectIndex(FloatRectangle value) {
        this.rectIndex = value;
    }

    public final int getShapeIndex() {
        return this.shapeIndex;
    }

    public final void setShapeIndex(int value) {
        this.shapeIndex = value;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        // The characters are stored as given; they are not checked against textIndex or any other
        // field.
        this.text = value;
    }

    public final int getTextIndex() {
        return this.textIndex;
    }

    public final void setTextIndex(int value) {
        this.textIndex = value;
    }
}
