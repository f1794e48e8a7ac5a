/*
 * Holds one row's values by column position. Every position is checked against the owning table's
 * current column count, so a row made before columns are added still accepts them. Named access
 * finds the position through the table's case-insensitive column lookup.
 */
package com.aspose.email;

import java.util.ArrayList;

/** A row of a DataTable: a value per column of the table. */
public class DataRow
{
    private final DataTable table;
    /**
     * Values are stored by ordinal and the list may be shorter than the column list; positions
     * past its end read as null.
     */
    private final ArrayList<Object> values = new ArrayList<Object>();

    DataRow(DataTable table)
    {
        this.table = table;
    }

    public DataTable getTable()
    {
        return table;
    }

    /** The value of the column at the given position (null when unset). */
    public Object get(int ordinal)
    {
        if (ordinal < 0 || ordinal >= table.getColumns().size())
        {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        return ordinal < values.size() ? values.get(ordinal) : null;
    }

    public Object get(String columnName)
    {
        return get(ordinalOf(columnName));
    }

    public void set(int ordinal, Object value)
    {
        if (ordinal < 0 || ordinal >= table.getColumns().size())
        {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        // Pads with nulls up to the target slot: on a fresh row of a three-column table, set(2, x)
        // leaves [null, null, x].
        while (values.size() <= ordinal)
        {
            values.add(null);
        }
        values.set(ordinal, value);
    }

    public void set(String columnName, Object value)
    {
        set(ordinalOf(columnName), value);
    }

    private int ordinalOf(String columnName)
    {
        int ordinal = table.getColumns().indexOf(columnName);
        if (ordinal < 0)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        return ordinal;
    }
}
