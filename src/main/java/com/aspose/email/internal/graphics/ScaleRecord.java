package com.aspose.email.internal.graphics;

/**
 * Record holding float components with a length that is not checked against the array.
 */
public class ScaleRecord extends BaseRecord
{
	/**
	 * array of components
	 */
	private float[] values;
	/**
	 * Gets the array of components
	 */
	public final float[] getValues(){return this.values;}
	/**
	 * Sets the array of components
	 */
	public final void setValues(float[] value){this.values = value;}

	/**
	 * Length of array
	 */
	private int length;
	/**
	 * Gets the length
	 */
	public final int getLength(){return this.length;}
	/**
	 * Sets the length
	 */
	public final void setLength(int value){this.length = value;}

	public ScaleRecord()
	{
		super();
	}
}
