/*
 * Holds a TIFF ASCII value as a Java string, encoded as Latin-1 with a trailing zero. The count
 * includes that terminator. When the count exceeds 4, readOffset writes the text out of line and
 * writeValue references it by offset; otherwise writeValue stores it in the entry's 4-byte slot.
 * Reading mirrors this: it follows the offset for longer strings and drops the final terminator
 * byte.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class AsciiValue extends TiffDataType
{
	private String text;

	public AsciiValue(int tagId)
	{
		super(tagId);
	}

	public String getText()
	{
		return this.text;
	}

	/**
	 * Latin-1 byte count plus one for the terminating zero, so "abc" gives 4. A null text still
	 * counts 1.
	 */
	@Override
	public final long getCount()
	{
		long count = 1L;
		if (this.text != null)
		{
			count = Bits.toLong(Bits.toLong(count, 10) + Bits.toLong(Bits.toLong(StringEncoder.getEncoding("Latin1").getByteCount(this.text), 9), 10), 10);
		}
		return count;
	}

	@Override
	public int getType()
	{
		return 2;
	}

	/**
	 * Unlike array values, this returns the count itself, because each character takes one byte.
	 * Counts up to 4 yield 0 to mark inline storage.
	 */
	@Override
	public long getRawValue()
	{
		long rawValue = this.getCount();
		if (Bits.toLong(rawValue, 10) <= 4L)
		{
			rawValue = 0L;
		}
		return rawValue;
	}

	@Override
	public Object getValue()
	{
		return this.text;
	}

	@Override
	public void setValue(Object value)
	{
		// Null is accepted and clears the text; any non-string value is rejected.
		if (value != null && !Bits.isOfType(value, String.class))
		{
			throw new ArgumentException("Only string is supported.");
		}
		this.text = Bits.asType(value, String.class);
	}

	@Override
	protected void readValue(TiffStream dataStream, long size)
	{
		byte[] buffer;
		// For size above 4 the slot holds an offset and the stream is moved there first; otherwise
		// the 4 slot bytes are read directly.
		if (Bits.toLong(size, 10) > 4L)
		{
			dataStream.seek(Bits.toPosition(Long.valueOf(dataStream.readUnsignedInt()), 10), 0);
			buffer = dataStream.readBytes(size);
		}
		else
		{
			buffer = new byte[4];
			dataStream.read(buffer);
		}
		if (buffer != null)
		{
			// Drops the last byte as the terminator: size 3 holding "ab" plus a zero decodes 2
			// bytes to "ab". Size 0 leaves text unchanged.
			int index = Bits.toInt(Long.valueOf(size), 10) - 1;
			if (index >= 0)
			{
				this.text = StringEncoder.getEncoding("Latin1").getString(buffer, 0, index);
			}
		}
	}

	/**
	 * Writes the text out of line only when its count exceeds 4 and returns the number of bytes
	 * written; otherwise returns 0.
	 */
	@Override
	public long readOffset(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long size = 0L;
		if (Bits.toLong(this.getCount(), 10) > 4L)
		{
			size = this.writeString(dataStream);
		}
		return size;
	}

	/**
	 * Uses the same count test as readOffset so the two agree. For example, "abcd" (count 5) takes
	 * the offset branch, while "abc" (count 4) is written inline.
	 */
	@Override
	protected void writeValue(TiffStream dataStream, long size)
	{
		if (Bits.toLong(this.getCount(), 10) > 4L)
		{
			dataStream.writeUnsignedInt(size);
		}
		else
		{
			this.writeString(dataStream);
		}
	}

	@Override
	protected TiffDataType createEmpty()
	{
		return new AsciiValue(this.getTagId());
	}

	@Override
	protected void copyFieldsTo(TiffDataType target)
	{
		((AsciiValue)target).text = this.text;
		super.copyFieldsTo(target);
	}

	/**
	 * Returns the number of bytes written: "hello" writes 5 bytes plus 1 zero for a total of 6,
	 * and a null text writes 4 zeros.
	 */
	private long writeString(TiffStream dataStream)
	{
		long size = 0L;
		if (this.text != null)
		{
			byte[] bytes = StringEncoder.getEncoding("Latin1").getBytes(this.text);
			dataStream.writeBytes(bytes);
			// pads to 4 bytes and always writes at least one terminating zero
			int count = MathHelper.max(1, 4 - bytes.length);
			dataStream.writeBytes(new byte[count]);
			size = Bits.toLong(Bits.toLong(Bits.toLong(bytes.length, 9), 10) + Bits.toLong(Bits.toLong(count, 9), 10), 10);
		}
		else
		{
			dataStream.writeBytes(new byte[4]);
			size = 4L;
		}
		return size;
	}
}
