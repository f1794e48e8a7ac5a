package com.aspose.email;

/**
 * Reads records one after the other, e.g. from a database. The schema table has a row per
 * column of the records, with the column's name and constraints.
 */
public interface IDataReader
{
    /**
     * One row per column; get(String) takes the names listed there.
     */
    DataTable getSchemaTable();

    /** Moves to the next record; false when there is none. */
    boolean read();

    /** The value of the named column of the current record. */
    Object get(String columnName);
}
