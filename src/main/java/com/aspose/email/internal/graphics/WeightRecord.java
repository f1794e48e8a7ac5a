package com.aspose.email.internal.graphics;

/**
 * Float array record that also holds its own weight values.
 */
public final class WeightRecord extends FloatArrayRecord
{
	/**
	 * weight values
	 */
	private float[] weightValues;
	/**
	 * Gets the weight values.
	 */
	public final float[] getWeightValues(){return this.weightValues;}
	/**
	 * Sets the weight values.
	 */
	public final void setWeightValues(float[] value){this.weightValues = value;}

	public WeightRecord()
	{
		super();
	}
}
