/*
 * Holds a tag value as signed 32-bit integers, 4 bytes each, and reads or writes it through a
 * TiffStream. A single integer fits the 4-byte entry, so readValue and writeInline handle it
 * directly. Two or more integers are written by readOffset and read back after seeking to a stored
 * 32-bit position.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class SignedLongArrayValue extends ArrayValue {
	
	public SignedLongArrayValue(int tagId) {
		super(tagId);
	}
	
	private int[] values;
	
	@Override
	public Array getArray() {
		return Array.boxing(this.values);
	}
	
	@Override
	public long getElementSize() {
		return 4;
	}
	
	@Override
	public int getType() {
		return 9;
	}
	
	@Override
	protected TiffDataType createEmpty() {
		return new SignedLongArrayValue(getTagId());
	}

	@Override
	public Object getValue() {
		return this.values;
	}
	
	@Override
	public void setValue(Object value) {
		if ((value != null) && !Bits.isInstance(value, int[].class)) {
			throw new ArgumentException("Only signed integer array is supported.");
		}
		this.values = Bits.castAs(value, int[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}		
		long size = 0;		
		// Writes only when the data exceeds 4 bytes, that is, more than one element, and returns
		// its byte size; 3 elements give 12.
		if (this.values != null && this.values.length > 1) {
			dataStream.writeInts(this.values);
			size = Bits.longToInt64(Bits.longToInt64(Bits.intToInt64(this.values.length, 9), 10) * 4L, 10);
		}		
		return size;	
	}

	@Override
	protected void readValue(TiffStream dataStream, long count) {
		// Exactly one element is read inline; any other count, including 0, treats the next 32
		// bits as a position to seek to.
		if (Bits.boxedToInt64(Long.valueOf(count), 10) == 1) {
			this.values = dataStream.readIntArray(1);
		} else {
			dataStream.seek(Bits.boxedToUInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			this.values = dataStream.readInts(count);
		}
	}

	@Override
	protected void copyFieldsTo(TiffDataType other) {
		SignedLongArrayValue value = (SignedLongArrayValue)other;		
		// The array goes through ArrayUtils.copyIntArray before the base class copies its own
		// fields.
		value.values = ArrayUtils.copyIntArray(this.values);
		super.copyFieldsTo(other);
	}

	@Override
	protected void writeInline(TiffStream dataStream) {
		dataStream.writeInts(this.values);
		// Expects at most one element: with one, the padding is 0 bytes, while two would make the
		// length 4 - 8 negative and the allocation throw.
		dataStream.writeBytes(new byte[4 - this.values.length * 4]);
	}
}
