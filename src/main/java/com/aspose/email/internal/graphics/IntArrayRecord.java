package com.aspose.email.internal.graphics;

/**
 * Float array record that also holds integer indices.
 */
public final class IntArrayRecord extends FloatArrayRecord
{
	/**
	 * indices
	 */
	private int[] indices;
	/**
	 * Gets the indices.
	 */
	public final int[] getIndices(){return this.indices;}
	/**
	 * Sets the indices.
	 */
	public final void setIndices(int[] value){this.indices = value;}

	public IntArrayRecord()
	{
		super();
	}
}
