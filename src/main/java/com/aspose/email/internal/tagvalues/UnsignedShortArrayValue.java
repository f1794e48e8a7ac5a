/*
 * Holds a tag value as unsigned 16-bit numbers kept in an int array, written as 2 bytes each on
 * the stream. Up to two values fit the 4-byte entry; they are read inline, or written with padding
 * by writeInline. More than two are written by readOffset and read back after seeking to a stored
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

public final class UnsignedShortArrayValue extends ArrayValue {
	
	public UnsignedShortArrayValue(int tagId) {
		super(tagId);
	}
	
	private int[] values;
	
	public int[] getValues() {
		return this.values;
	}
	
	public void setValues(int[] values) {
		this.values = values;
	}
	
	@Override
	public long getElementSize() {
		return 2L;
	}
	
	@Override
	public Array getArray() {
		return Array.boxing(this.values);
	}
	
	@Override
	public int getType() {
		return 3;
	}
	
	@Override
	protected TiffDataType createEmpty() {
		return new UnsignedShortArrayValue(getTagId());
	}

	@Override
	public Object getValue() {
		return this.values;
	}
	
	@Override
	public void setValue(Object value) {
		// Accepts int[] only, matching the storage type rather than short[]; null clears the
		// value.
		if ((value != null) && !Bits.isInstance(value, int[].class)) {
			throw new ArgumentException("Only ushort array is supported.");
		}
		this.values = Bits.castAs(value, int[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}
		long size = 0;
        // Writes only when there are more than two values; size is length times 2, so 4 values
        // give 8.
        if (this.values != null && this.values.length > 2L) {
    		dataStream.writeUShorts(this.values);
    		size = Bits.longToInt64(Bits.longToInt64(Bits.intToInt64(this.values.length, 9), 10) * 2L, 10);
        }
        return size;
	}

	@Override
	protected void readValue(TiffStream dataStream, long count) {
		// A count of 0 to 2 is read from the current position; above that, the next 32 bits give
		// the position to seek to with origin 0.
		if (Bits.longToInt64(count, 10) <= 2) {
			this.values = dataStream.readUShorts(count);
        } else {
        	dataStream.seek(Bits.boxedToUInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
            this.values = dataStream.readUShorts(count);
        }
	}

	@Override
	protected void copyFieldsTo(TiffDataType other) {
		UnsignedShortArrayValue value = (UnsignedShortArrayValue) other;
		// Uses ArrayUtils.copyInts because the storage is int[], and does so before the base class
		// copies its fields.
		value.values = ArrayUtils.copyInts(this.values);
		super.copyFieldsTo(other);
	}

	@Override
	protected void writeInline(TiffStream dataStream) {
		dataStream.writeUShorts(this.values);
        // Pads to 4 bytes: one value gets 2 zero bytes; at most two values are expected, as three
        // would make the padding length negative.
        dataStream.writeBytes(new byte[4 - this.values.length * 2]);        
	}
}
