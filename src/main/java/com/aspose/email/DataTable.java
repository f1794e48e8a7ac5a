package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** An in-memory table of values: named columns and rows, the data source of a template. */
public class DataTable
{
    private final ColumnCollection columns = new ColumnCollection();
    private final DataRowCollection rows = new DataRowCollection();

    public DataTable()
    {
    }

    public ColumnCollection getColumns()
    {
        return columns;
    }

    public DataRowCollection getRows()
    {
        return rows;
    }

    /** A new empty row with the table's columns (add it to getRows() to keep it). */
    public DataRow newRow()
    {
        // The row is bound to this table but is not added to its rows.
        return new DataRow(this);
    }

    /** The columns of a table; a column's ordinal is its position. */
    public static class ColumnCollection extends List<DataColumn>
    {
        @Override
        public boolean add(DataColumn column)
        {
            // The ordinal is set before appending, so it equals the index the column takes.
            column.setOrdinal(size());
            return super.add(column);
        }

        @Override
        public void addItem(DataColumn column)
        {
            // addItem goes through add, so columns added either way get their ordinal.
            add(column);
        }

        /** Whether a column has the given name (names compare without regard to case). */
        public boolean contains(String columnName)
        {
            return indexOf(columnName) >= 0;
        }

        /** The position of the column with the given name, -1 when none. */
        public int indexOf(String columnName)
        {
            for (int i = 0; i < size(); i++)
            {
                // The first match wins; columns without a name are skipped, and a null columnName
                // matches none.
                if (get_Item(i).getColumnName() != null && get_Item(i).getColumnName().equalsIgnoreCase(columnName))
                {
                    return i;
                }
            }
            return -1;
        }
    }
}
