package com.aspose.email.internal.graphics;

/**
 * Reference record pairing an anchor data record with an integer index.
 */
public final class ReferenceRecord extends EmptyRecord
{
	/**
	 * anchor
	 */
	private DataRecord anchor;
	/**
	 * Gets the anchor.
	 */
	public final DataRecord getAnchor(){return this.anchor;}
	/**
	 * Sets the anchor.
	 */
	public final void setAnchor(DataRecord value){this.anchor = value;}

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

	public ReferenceRecord()
	{
		super();
	}
}
