package com.aspose.email.internal.graphics;

/**
 * Record that pairs a layout data record with an integer index.
 */
public class BoxRecord extends BaseRecord
{	
	/**
	 * layout data
	 */
	private DataRecord layout;
	/**
	 * Gets the layout.
	 */
	public final DataRecord getLayout(){return this.layout;}
	/**
	 * Sets the layout.
	 */
	public final void setLayout(DataRecord value){this.layout = value;}
	/**
	 * index
	 */
	private int index;
	/**
	 * Gets the index.
	 */
	public final int getIndex(){return this.index;}
	/**
	 * Sets the index.
	 */
	public final void setIndex(int value){this.index = value;}

	public BoxRecord()
	{
		super();
	}

	/**
	 * Size is a fixed 4 bytes plus the layout's computed size, so the layout must be set first or
	 * this throws a NullPointerException.
	 */
	public int measure()
	{
		return 4 + this.layout.computeSize();
	}
}
