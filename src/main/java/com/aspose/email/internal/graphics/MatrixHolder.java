/*
 * Holds a FloatRectangle matrix and passes it through copy() in both the setter and the getter. A
 * null argument to setMatrix throws NullPointerException.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.internal.imaging.FloatRectangle;

public class MatrixHolder extends BaseRecord
{
	private FloatRectangle matrix = new FloatRectangle();

	public final FloatRectangle getMatrix()
	{
		return matrix.copy();
	}

	public final void setMatrix(FloatRectangle value)
	{
		matrix = value.copy();
	}
}
