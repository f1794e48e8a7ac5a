package com.aspose.email;

/** Maps a column of the source data to the name a template uses for it. */
public class DataColumnMapping
{
    private String sourceColumn;
    private String dataSetColumn;

    /**
     * Both names stay null until they are set.
     */
    public DataColumnMapping()
    {
    }

    /**
     * sourceColumn names the data column; dataSetColumn is the name the template uses for it.
     */
    public DataColumnMapping(String sourceColumn, String dataSetColumn)
    {
        this.sourceColumn = sourceColumn;
        this.dataSetColumn = dataSetColumn;
    }

    /** The column of the source data. */
    public String getSourceColumn()
    {
        return sourceColumn;
    }

    public void setSourceColumn(String value)
    {
        sourceColumn = value;
    }

    /** The name the template uses for the column. */
    public String getDataSetColumn()
    {
        return dataSetColumn;
    }

    public void setDataSetColumn(String value)
    {
        dataSetColumn = value;
    }
}
