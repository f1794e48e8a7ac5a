package com.aspose.email.internal.graphics;

/**
 * Record carrying a single integer value.
 */
public final class IndexRecord extends RecordBase
{
	/**
	* value
	*/
	private int value;
	/**
	 * 	Gets the value.
	 */
	public final int getValue(){return this.value;}
	/**
	 * 	Sets the value.
	 */
	public final void setValue(int value){this.value = value;}

	public IndexRecord()
	{
		super();
	}

}
