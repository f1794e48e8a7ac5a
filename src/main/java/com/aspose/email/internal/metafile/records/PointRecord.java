package com.aspose.email.internal.metafile.records;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;
import java.awt.Point;
import java.io.IOException;

/// <summary>Base class for the records, containing point</summary>
public abstract class PointRecord extends Record
{

	/// <summary>Point, associated with the record.</summary>
	protected Point point;

	///<summary>Creates empty record.</summary>
	protected PointRecord()
	{
	}

	///<summary>Creates new record with associated point.</summary>
	///<param name="x">X-coordinate.</param>
	///<param name="y">Y-coordinate.</param>
	public PointRecord(int x, int y)
	{
		// The point is only set by this constructor or by read; the empty constructor leaves it
		// null.
		this.point = new Point(x, y);
	}

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException,
			IOException
	{
		// The word at offset + 2 becomes the point's x and the word at offset becomes y, so the
		// second word in the data is taken as x.
		int _y = BinaryCodec.readShort(data, offset + 2);
		int _x = BinaryCodec.readShort(data, offset);
		// Four bytes are consumed in all; length is not consulted.
		this.point = new Point(_y, _x);
	}
}
