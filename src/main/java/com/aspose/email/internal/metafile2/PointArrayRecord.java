/*
 * Base class for records holding a list of points. Read parses an unsigned 16-bit count followed
 * by that many points of four bytes each.
 */
package com.aspose.email.internal.metafile2;

import java.awt.Point;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

public abstract class PointArrayRecord extends com.aspose.email.internal.metafile.records.Record
{
	protected Point[] points;

	protected PointArrayRecord()
	{
	}

	protected PointArrayRecord(Point[] points)
	{
		this.points = points;
	}

	@Override
	public void read(byte[] buffer, int offs, int size) throws RenderException, java.io.IOException
	{
		// The unsigned read keeps the count between 0 and 65535, so the array length can never be
		// negative; a count of zero gives an empty array.
		int length = BinaryCodec.readUnsignedShort(buffer, offs);
		offs += 2;
		// Long arithmetic keeps this check from overflowing, and a count that needs more bytes
		// than the buffer holds throws before any allocation.
		if (offs + 4L * length > buffer.length)
		{
			throw new RenderException("MetafileImage broken.");
		}
		this.points = new Point[length];

		for (int i = 0; i < length; ++i, offs += 4)
		{
			this.points[i] = BinaryCodec.readPointShort(buffer, offs);
		}
	}
}
