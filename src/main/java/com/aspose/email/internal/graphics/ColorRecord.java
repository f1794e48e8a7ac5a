package com.aspose.email.internal.graphics;

/**
 * Record with a rank, a size and an optional style.
 */
public final class ColorRecord extends RecordBase
{
	/**
	* rank
	*/
	private int rank;
	/**
	 * 	Gets the rank.
	 */
	public final int getRank(){return this.rank;}
	/**
	 * 	Sets the rank.
	 */
	public final void setRank(int value){this.rank = value;}

	/**
	 * size
	 */
	private int size;
	/**
	 * 	Gets the size.
	 */
	public final int getSize(){return this.size;}
	/**
	 * 	Sets the size.
	 */
	public final void setSize(int value){this.size = value;}

	/**
	 * Unlike its siblings this constructor has no explicit super call; the superclass no-argument
	 * constructor still runs.
	 */
	public ColorRecord()
	{
	}

	/**
	 * style
	 */
	private StyleRecord2 style;
	/**
	 * Gets the style.
	 */
	public final StyleRecord2 getStyle(){return this.style;}
	/**
	 * Sets the style.
	 */
	public final void setStyle(StyleRecord2 value){this.style = value;}

}
