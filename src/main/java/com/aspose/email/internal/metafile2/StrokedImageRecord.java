/*
 * Builds a pen-shaped outline around an image shape looked up by index. Read takes a height, a
 * width, a mode and the index. Render strokes the shape's outline with a BasicStroke sized to the
 * larger dimension, inside a space stretched so that one round-number stroke can cover unequal
 * width and height. It then scales the result back and strokes it in the context with the mode
 * applied.
 */
package com.aspose.email.internal.metafile2;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.geometry.BlockReader;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.records.Record;

public final class StrokedImageRecord extends Record
{
	Dimension dimension;

	short mode;

	short brushIndex;

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// Height is stored before width, followed by the mode and then the index.
		short height = BinaryCodec.readShort(buffer, offs);
		offs += 2;
		short width = BinaryCodec.readShort(buffer, offs);
		offs += 2;

		this.dimension = new Dimension(width, height);

		this.mode = BinaryCodec.readShort(buffer, offs);
		offs += 2;
		this.brushIndex = BinaryCodec.readShort(buffer, offs);
		offs += 2;
	}

	@Override
	public int getSize()
	{
		return 1065;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		BlockReader image = context.findImage(this.brushIndex);
		
		double sx;
		double sy;
		float dimension;
		// The longer side becomes the stroke width, and the ratio of the two sides stretches the
		// longer side's axis. Example: width 6 and height 2 give sx 3, sy 1 and a stroke width of
		// 6.
		if (this.dimension.width > this.dimension.height)
		{
			sx = (float) this.dimension.width / this.dimension.height;
			sy = 1;
			dimension = this.dimension.width;
		}
		else
		{
			sx = 1;
			sy = (float) this.dimension.height / this.dimension.width;
			dimension = this.dimension.height;
		}

		// stroke the outline in a scaled space so the pen becomes width x height, then scale back
		PathIterator iterator = new Area(image).getPathIterator(AffineTransform.getScaleInstance(sx, sy));
		// CAP_BUTT and JOIN_MITER keep the stroked outline's ends and corners square rather than
		// rounded.
		Stroke stroke = new BasicStroke(dimension, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

		// The new path keeps the area's winding rule, so the appended outline encloses the same
		// regions.
		GeneralPath path = new GeneralPath(iterator.getWindingRule());

		path.append(iterator, false);

		// createStrokedShape returns the region the pen covers along the stretched outline.
		Shape shape = stroke.createStrokedShape(path);

		// Scaling by the reciprocals undoes the earlier stretch, so the geometry returns to its
		// original space.
		iterator = shape.getPathIterator(AffineTransform.getScaleInstance(1 / sx, 1 / sy));

		path = new GeneralPath(iterator.getWindingRule());

		path.append(iterator, false);

		// save comes before setMode, and setBrush(-1) follows the stroke, the same sequence
		// BrushRecord uses around drawImage.
		context.save();
		context.setMode(this.mode);
		context.stroke(path);
		context.setBrush(-1);

		super.render(context, metafile, flags);
	}
}
