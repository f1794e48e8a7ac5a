/*
 * Reads several polygons from the record body: a polygon count, then one size per polygon, then
 * every point of every polygon in order, four bytes each. Rendering hands the whole array of point
 * arrays to the context's polyPolygon.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PolyPolygonRecord extends com.aspose.email.internal.metafile.records.Record
{
	Point[][] polygons;

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// The count is read as signed, so stored values above 32767 arrive negative and are
		// rejected by the check below.
		int count = BinaryCodec.readShort(buffer, offs);
		offs += 2;
		// The check needs two bytes per size entry to fit after offs.
		if (count < 0 || offs + 2L * count > buffer.length)
		{
			throw new RenderException("MetafileImage broken.");
		}
		this.polygons = new Point[count][];
		int pointCount = 0;

		// sizes
		for (int i = 0; i < count; ++i)
		{
			int length = BinaryCodec.readShort(buffer, offs);
			offs += 2;
			// A negative size would make an invalid array length, and the points so far must fit in the buffer.
			if (length < 0 || offs + 2L * (count - i - 1) + 4L * ((long) pointCount + length) > buffer.length)
			{
				throw new RenderException("MetafileImage broken.");
			}
			this.polygons[i] = new Point[length];
			// The total point count stays within the int range, because at most 32767 sizes of at
			// most 32767 points each add up to about 1.07 billion.
			pointCount += length;
		}

		// The total is checked again after the last size, now from the final offset. Example: two
		// polygons of 3 and 4 points need 28 bytes of points after their 4 bytes of sizes.
		if (offs + 4L * pointCount > buffer.length)
		{
			throw new RenderException("MetafileImage broken.");
		}

		// points
		for (int i = 0; i < this.polygons.length; ++i)
		{
			for (int j = 0; j < this.polygons[i].length; ++j, offs += 4)
			{
				this.polygons[i][j] = BinaryCodec.readPointShort(buffer, offs);
			}
		}
	}

	@Override
	public int getSize()
	{
		return 1336;
	}

	@Override
	public void render(RasterOp context, MetafileBase metafile, int flags) throws RenderException
	{
		context.polyPolygon(this.polygons);
		super.render(context, metafile, flags);
	}
}
