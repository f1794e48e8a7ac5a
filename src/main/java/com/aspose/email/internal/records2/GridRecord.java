package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.FloatRectangle;

/**
 * Record with row, column and cell counts and bounds, on top of the counted item array and the
 * item-layout flags (bits 14 and 11) of ArrayIntRecord.
 */
public class GridRecord extends ArrayIntRecord
{
    private int rows;
    private int columns;
    /**
     * Stored apart from rows and columns; nothing ties it to their product.
     */
    private int cells;
    /**
     * Starts as an empty rectangle, so getBounds works before setBounds.
     */
    private FloatRectangle bounds = new FloatRectangle();

    public GridRecord(BinaryRecord record)
    {
        super(record);
    }

    public final int getRows()
    {
        return this.rows;
    }

    public final void setRows(int value)
    {
        this.rows = value;
    }

    public final int getColumns()
    {
        return this.columns;
    }

    public final void setColumns(int value)
    {
        this.columns = value;
    }

    public final int getCells()
    {
        return this.cells;
    }

    public final void setCells(int value)
    {
        this.cells = value;
    }

    public final FloatRectangle getBounds()
    {
        // Returns a copy, so changing the result never alters this record.
        return this.bounds.copy();
    }

    public final void setBounds(FloatRectangle value)
    {
        // Stores a copy; a null value throws here instead of being stored.
        this.bounds = value.copy();
    }
}
