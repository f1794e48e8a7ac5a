package com.aspose.email.internal.graphics;

/**
 * Record holding float samples with a separate count that is not checked against the array length.
 */
public class FloatArrayRecord extends BaseRecord
{
	/**
	 * samples
	 */
	private float[] samples;
	/**
	 * Gets the samples.
	 */
	public final float[] getSamples(){return this.samples;}
	/**
	 * Sets the samples.
	 */
	public final void setSamples(float[] value){this.samples = value;}

	/**
	 * number of samples
	 */
	private int count;
	/**
	 * Gets the number of samples.
	 */
	public final int getCount(){return this.count;}
	/**
	 * Sets the number of samples
	 */
	public final void setCount(int value){this.count = value;}

	public FloatArrayRecord()
	{
		super();
	}
}
