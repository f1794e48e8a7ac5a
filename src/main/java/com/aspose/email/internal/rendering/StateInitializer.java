package com.aspose.email.internal.rendering;

import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.drawing2d.Matrix;

/**
 * sets up the clip state with an identity transform and the base transform
 */
public class StateInitializer extends RasterOp
{
	/**
	 * creates an initializer
	 */
	public StateInitializer(Graphics g, Matrix transform)
	{
		super(g, transform);
		// The clip starts at identity, and the base transform is kept separately.
		clipState.setTransform(Matrix.IDENTITY.copy());
		clipState.setBaseTransform(Matrix.fromAffine(baseTransform));
	}
}
