/*
 * Header record storing a float threshold and a boolean flag, each assigned only by its own
 * setter. They default to 0.0f and false.
 */
package com.aspose.email.internal.graphics;

public class FlagRecord extends AbstractHeader
{
	/**
	 *  threshold
	 */
	private float threshold;
	/**
	 *  enabled
	 */
	private boolean enabled;

	public FlagRecord()
	{
		super();
	}

	/**
	 *  threshold
	 */
	public final void setThreshold(float value)
	{
		this.threshold = value;
	}
	/**
	 * enabled
	 */
	public final void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
