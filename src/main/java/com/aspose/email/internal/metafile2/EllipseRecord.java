/*
 * Draws the ellipse inscribed in the record's bounding rectangle. The outline is always stroked,
 * and the interior is filled only while the context reports filling on.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Rectangle;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records.RectangleRecord;

public final class EllipseRecord extends RectangleRecord
{
	public EllipseRecord(Rectangle bounds)
	{
		super(bounds);
	}

	public EllipseRecord()
	{
		super();
	}

	@Override
	public int getSize()
	{
		return 1048;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		// The ellipse takes x, y, width and height straight from bounds, so a zero width or height
		// gives a flat shape with no interior.
		java.awt.geom.Ellipse2D ellipse = new java.awt.geom.Ellipse2D.Float(this.bounds.x, this.bounds.y,
				this.bounds.width, this.bounds.height);

		context.stroke(ellipse);

		if (context.isFilled())
		{
			context.fill(ellipse);
		}

		super.render(context, metafile, flags);
	}
}
