package com.aspose.email.internal.graphics;

/**
 * Style record pairing a color with a stroke pattern; both are null until set.
 */
public final class StyleRecord2 extends BaseRecord
{
	/**
	 * style color
	 */
	private com.aspose.email.internal.imaging.Color color;
	/**
	 * Gets the style color
	 */
	public final com.aspose.email.internal.imaging.Color getColor(){return this.color;}
	/**
	 * Sets the style color
	 */
	public final void setColor(com.aspose.email.internal.imaging.Color value){this.color = value;}

	/**
	 * stroke pattern
	 */
	private PenRecord pattern;
	/**
	 * Gets the stroke pattern
	 */
	public final PenRecord getPattern(){return this.pattern;}
	/**
	 * Sets the stroke pattern
	 */
	public final void setPattern(PenRecord value){this.pattern = value;}
}
