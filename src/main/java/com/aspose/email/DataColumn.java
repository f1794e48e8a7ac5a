package com.aspose.email;

/** A column of a DataTable: its name, its position in the table and its constraints. */
public class DataColumn
{
    private String columnName;
    /**
     * -1 until a ColumnCollection gives the column its position as it is added.
     */
    private int ordinal = -1;
    private boolean unique;
    /**
     * New columns accept null values; unique and readOnly start as false.
     */
    private boolean allowDBNull = true;
    private boolean readOnly;

    public DataColumn()
    {
    }

    public DataColumn(String columnName)
    {
        this.columnName = columnName;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String value)
    {
        columnName = value;
    }

    /** The position of the column in its table, -1 while it belongs to none. */
    public int getOrdinal()
    {
        return ordinal;
    }

    /**
     * Only the column collection sets this, to the index the column takes when added.
     */
    void setOrdinal(int value)
    {
        ordinal = value;
    }

    public boolean getUnique()
    {
        return unique;
    }

    public void setUnique(boolean value)
    {
        unique = value;
    }

    public boolean getAllowDBNull()
    {
        return allowDBNull;
    }

    public void setAllowDBNull(boolean value)
    {
        allowDBNull = value;
    }

    public boolean getReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean value)
    {
        readOnly = value;
    }
}
