/*
 * Holds a tag value as a raw byte array and moves it between a TiffStream and memory under a
 * 4-byte inline rule. Arrays of up to 4 bytes sit in the entry itself, padded with zeros. Longer
 * arrays are written separately by readOffset and referenced by a 32-bit position in writeValue.
 * readValue mirrors this by reading the bytes inline or seeking to the stored position. getCount
 * and getRawValue both report the byte length, except that getRawValue gives 0 for inline data.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.imaging.ArrayUtils;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class ByteArrayValue extends TiffDataType {
	
	public ByteArrayValue(int tagId) {
		super(tagId);
	}
	
	private byte[] values;
	
	public byte[] getValues() {
		return this.values;
	}
	
	public void setValues(byte[] values) {
		this.values = values;
	}
	
	@Override
	public long getCount() {
		long count = 0L;
		// A null array counts as 0 bytes.
		if (this.values != null) {
			count = Bits.intToInt64(this.values.length, 9);
		}
		return count;
	}
	
	@Override
	public int getType() {
		return 7;
	}
	
	@Override
	public long getRawValue() {
		long count = getCount();
        // Data that fits the 4-byte field reports 0 here; for example, 3 bytes give 0 and 10 bytes
        // give 10.
        if (Bits.longToInt64(count, 10) <= 4) {
            count = 0;
        }
        return count;
	}
	
	@Override
	protected TiffDataType createEmpty() {
		return new ByteArrayValue(getTagId());
	}

	@Override
	public Object getValue() {
		return this.values;
	}
	
	@Override
	public void setValue(Object value) {
		// null is accepted and clears the value; any type other than byte[] is rejected before the
		// field changes.
		if ((value != null) && !Bits.isInstance(value, byte[].class)) {
			throw new ArgumentException("Only byte array is supported.");
		}		
		this.values = Bits.castAs(value, byte[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}
		long size = 0;
        // Only arrays longer than 4 bytes are written here, at the stream's current position;
        // inline data writes nothing and returns size 0.
        if (this.values != null && this.values.length > 4) {
        	dataStream.writeBytes(this.values);
        	size = Bits.intToInt64(this.values.length, 9);
        }
        return size;
	}

	@Override
	protected void readValue(TiffStream dataStream, long count) {
		// Up to 4 bytes are read straight from the current position; above that, the next 32 bits
		// are a position to seek to (origin 0) before reading count bytes.
		if (Bits.longToInt64(count, 10) <= 4) {
			this.values = new byte[(int) Bits.longToInt64(count, 10)];
            dataStream.readInto(this.values);
        } else {
        	dataStream.seek(Bits.boxedToUInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
            this.values = dataStream.readBytes(count);
        }
	}

	@Override
	protected void writeValue(TiffStream dataStream, long startPosition) {
		// Over 4 bytes, the field holds startPosition, where readOffset's data is expected;
		// otherwise the bytes plus zero padding fill exactly 4, e.g. 3 bytes then 1 zero byte.
		if (Bits.longToInt64(getCount(), 10) > 4) {
            dataStream.writeUInt32(startPosition);
        } else {
            if (this.values != null) {
            	dataStream.writeBytes(this.values);
            	dataStream.writeBytes(new byte[4 - this.values.length]);
            } else {
            	// A null array still fills the entry with 4 zero bytes.
            	dataStream.writeBytes(new byte[4]);                
            }
        }
	}

	@Override
	protected void copyFieldsTo(TiffDataType other) {
		ByteArrayValue value = (ByteArrayValue) other;		
		// The array goes through ArrayUtils.copyBytes before the base class copies its own fields.
		value.values = ArrayUtils.copyBytes(this.values);
		super.copyFieldsTo(other);
	}
}
