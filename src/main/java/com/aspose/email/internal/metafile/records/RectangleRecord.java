package com.aspose.email.internal.metafile.records;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;
import java.awt.Rectangle;
import java.io.IOException;

/// <summary>Record with rectangle region</summary>
public abstract class RectangleRecord extends Record
{
	/// <summary>Rectangle, associated with the record.</summary>
	protected Rectangle rectangle;

	///<summary>Creates empty record.</summary>
	protected RectangleRecord()
	{
	}

	///<summary>Creates record with given rectangle.</summary>
	///<param name="rectangle">Rectangle of the record.</param>
	public RectangleRecord(Rectangle rectangle)
	{
		// The rectangle is stored as given, so later changes by the caller are seen here.
		this.rectangle = rectangle;
	}

	@Override
	public void read(byte[] data, int offset, int length) throws RenderException,
			IOException
	{
		// Four 16-bit words are read from the end backwards; length is not used.
		int right = BinaryCodec.readShort(data, offset + 6);
		int bottom = BinaryCodec.readShort(data, offset + 4);
		int left = BinaryCodec.readShort(data, offset + 2);
		int top = BinaryCodec.readShort(data, offset);
		// Words at offset + 6 and offset + 2 give x and width; the smaller of the first two words
		// gives y and their difference the non-negative height. Words 0, 10, 40, 5 yield x 5, y 0,
		// width 35, height 10.
		this.rectangle = new Rectangle(right, (bottom < top) ? bottom : top, left
				- right, (bottom < top) ? top - bottom : bottom - top);
	}
}
