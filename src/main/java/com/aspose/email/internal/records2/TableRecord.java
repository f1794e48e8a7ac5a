/*
 * Record view describing a table through row, column and cell counts, a CellData array, a short
 * array, an int flags field, a ShapeData anchor and a name, with isFlagged reading options bit 15.
 */
package com.aspose.email.internal.records2;

import com.aspose.email.internal.imaging.CellData;
import com.aspose.email.internal.imaging.ShapeData;

public class TableRecord extends BaseRecordG 
{
	private int rows;
	private int columns;
	/**
	 * The cell count is stored separately; nothing here ties it to rows times columns or to the
	 * length of cellArray.
	 */
	private int cells;
	private CellData[] cellArray;
	private short[] shortArray;
	private int flags;
	private ShapeData anchor;
	private String name;

	public TableRecord(BinaryRecord record) 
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

	public final CellData[] getCellArray() 
	{
		return this.cellArray;
	}

	public final void setCellArray(CellData[] value) 
	{
		this.cellArray = value;
	}

	public final short[] getShortArray() 
	{
		return this.shortArray;
	}

	public final void setShortArray(short[] value) 
	{
		this.shortArray = value;
	}

	public final String getName() 
	{
		return this.name;
	}

	public final void setName(String value) 
	{
		this.name = value;
	}

	/**
	 * Reads bit 15 of the header's options word, which is separate from the flags field set
	 * through setFlags.
	 */
	public final boolean isFlagged() 
	{
		return this.testFlag(15);
	}

	public final int getFlags() 
	{
		return this.flags;
	}

	public final void setFlags(int value) 
	{
		this.flags = value;
	}

	public final ShapeData getAnchor() 
	{
		return this.anchor;
	}

	public final void setAnchor(ShapeData value) 
	{
		this.anchor = value;
	}
}
