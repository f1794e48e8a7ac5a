/*
 * Rounded-rectangle record. Read takes the corner arc height and width ahead of the bounding
 * rectangle. Render builds a RoundRectangle2D from them, strokes it, and fills it when the context
 * reports filling on.
 */
package com.aspose.email.internal.metafile2;

import java.awt.geom.RoundRectangle2D;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

public final class RoundRectRecord extends com.aspose.email.internal.records.RectangleRecord
{
	short arcWidth, arcHeight;

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// Height is stored before width, which is the reverse of the order the fields are declared
		// in.
		this.arcHeight = BinaryCodec.readShort(buffer, offs);
		offs += 2;
		this.arcWidth = BinaryCodec.readShort(buffer, offs);
		offs += 2;

		// The bounds follow the two arc sizes, so the superclass reads from the advanced offset.
		super.read(buffer, offs, size);
	}

	@Override
	public int getSize()
	{
		return 1564;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		// The stored values go in unchanged as RoundRectangle2D's corner arc width and height;
		// they are not halved.
		RoundRectangle2D round = new RoundRectangle2D.Float(this.bounds.x, this.bounds.y, 
				this.bounds.width, this.bounds.height, this.arcWidth, this.arcHeight);

		context.stroke(round);
		
		if (context.isFilled())
			context.fill(round);

		super.render(context, metafile, flags);
	}
}
