/*
 * Abstract TIFF directory entry that holds a tag number, with subclasses supplying the type, count
 * and value handling. read parses an entry header from the stream, lets TagValueRegistry choose
 * the concrete subclass, and has that subclass read its own value. write emits the same header and
 * delegates the value to writeValue. Entries compare by tag id, and copy builds a blank instance
 * through createEmpty that copyFieldsTo then fills.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.NumberFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.imaging.LongUtil;
import com.aspose.email.internal.writeerrors.TiffWriteException;
import com.aspose.email.internal.formaterrors.TiffFormatException;
import com.aspose.email.internal.enums.TiffTag;
import com.aspose.email.internal.enums.TiffType;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tagtypes.TagValueRegistry;
import com.aspose.email.internal.tagvalues.UnknownTagValue;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class TiffDataType implements Comparable
{
	private int tag;

	protected TiffDataType(int tag)
	{
		this.tag = tag;
	}

	public abstract long getCount();

	public int getRawTag()
	{
		return this.tag;
	}

	public int getTagId()
	{
		return Bits.toUnsigned(this.tag, 8);
	}

	public abstract int getType();

	public long getLongValue()
	{
		return LongUtil.toUnsigned(getRawValue());
	}

	public abstract long getRawValue();

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public boolean isOutOfLine()
	{
		return Bits.shiftUnsigned(getCount(), 10) > 0;
	}

	public static TiffDataType read(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		TiffStream ds = dataStream;
		// Fields are read in TIFF entry order, a 2-byte tag, a 2-byte type and a 4-byte count,
		// which leaves the stream at the 4-byte value-or-offset field.
		final int tag = ds.readUInt16();
		final int type = ds.readUInt16();
		final long count = ds.readUInt32();
		TiffDataType value = TagValueRegistry.createValue(type, tag);
		if (value == null)
		{
			// no registered value type: keep the raw value offset in an unknown tag value
			final long valueOffset = ds.readUInt32();
			value = new UnknownTagValue(dataStream, type, tag, count, valueOffset);
		}
		// The tag is set after creation so that both registry-made and unknown values carry the
		// tag read from the stream.
		value.tag = tag;
		// UnknownTagValue has already consumed the value field in the branch above; typed values
		// consume it in readValue, whose implementation decides how to treat the value and count.
		if (!Bits.isInstance(value, UnknownTagValue.class))
		{
			value.readValue(dataStream, count);
		}
		return value;
	}

	@Override
	public int compareTo(Object obj)
	{
		if (!Bits.isInstance(obj, TiffDataType.class))
		{
			throw new TiffFormatException("Expected TiffDataType type.");
		}
		TiffDataType value = (TiffDataType) obj;
		// Orders entries by ascending tag id: a negative result puts this entry first, and equal
		// tags return 0.
		return Bits.toUnsigned(this.tag, 8) - Bits.toUnsigned(value.tag, 8);
	}

	public TiffDataType copy()
	{
		// createEmpty returns a blank instance of the subclass's own type. Overrides of
		// copyFieldsTo must call the base version, or the copy does not get the tag.
		TiffDataType result = createEmpty();
		this.copyFieldsTo(result);
		return result;
	}

	public void write(TiffStream dataStream, long valueOffset)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		try
		{
			// Writes the header in the same layout that read expects, then leaves the value or its
			// offset to writeValue.
			dataStream.writeUInt16(this.tag);
			dataStream.writeUInt16(this.getType());
			dataStream.writeUInt32(this.getCount());
			this.writeValue(dataStream, valueOffset);
		}
		catch (RuntimeException e)
		{
			throw new TiffWriteException(StringHelper.concat(new String[] { "Unable to Write values for ",
					Enum.getName(TiffType.class, this.getType()), " Message : ", e.getMessage() }));
		}
	}

	public abstract long readOffset(TiffStream dataStream);

	@Override
	public String toString()
	{
		String list = null;
		Object t = this.getValue();
		// An array value with elements prints as {1, 2, 3}; any other non-null value uses its own
		// toString.
		if (Bits.isInstance(t, Array.class))
		{
			TextBuilder sb = new TextBuilder();
			sb.append('{');
			Array arr = Bits.castTo(t, Array.class);
			for (int i = 0; i < arr.getLength(); i++)
			{
				if (i < arr.getLength() - 1)
					sb.appendFormat("{0}, ", new Object[] { arr.getValue(i) });
				else
				{
					sb.append(arr.getValue(i));
					sb.append('}');
				}
			}
			list = sb.toString();
		}
		else if (this.getValue() != null)
		{
			list = this.getValue().toString();
		}
		return StringHelper.concat(new String[] { "Tag: ", Enum.getName(TiffTag.class, this.getTagId()), " Type: ",
				Enum.getName(TiffType.class, this.getType()),
				" Count: ", NumberFormatUtil.formatNumber(this.getCount()), " Value: ", list });
	}

	protected abstract void readValue(TiffStream dataStream, long valuesCount);

	protected abstract void writeValue(TiffStream dataStream, long valueOffset);

	protected void copyFieldsTo(TiffDataType destination)
	{
		// Copies only the tag; subclasses extend this method for their value fields.
		destination.tag = this.tag;
	}

	protected abstract TiffDataType createEmpty();
}
