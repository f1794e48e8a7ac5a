/*
 * Holds a tag value as an array of SignedRational, 8 bytes each, so it never fits the 4-byte
 * entry. readOffset always writes the data separately, and readValue always seeks to a stored
 * 32-bit position first. writeInline refuses with NotImplementedException. copyFieldsTo gives the
 * target instance its own array through cloneArray.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tiff.SignedRational;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class SignedRationalArrayValue extends ArrayValue {
	
	public SignedRationalArrayValue(int tagId) {
		super(tagId);
	}
	
	private SignedRational[] values;
	
	@Override
	public Array getArray() {
		return Array.boxing(this.values);
	}
	
	@Override
	public long getElementSize() {
		return 8;
	}
	
	@Override
	public int getType() {
		return 10;
	}
	
	@Override
	protected TiffDataType createEmpty() {
		return new SignedRationalArrayValue(getTagId());
	}

	@Override
	public Object getValue() {
		return this.values;
	}
	
	@Override
	public void setValue(Object value) {
		if ((value != null) && !Bits.isInstance(value, SignedRational[].class)) {
			throw new ArgumentException("Only TiffSRational array is supported.");
		}		
		this.values = Bits.castAs(value, SignedRational[].class);
	}

	@Override
	public long readOffset(TiffStream dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}		
		SignedRational[] array = this.values;		
		// A null or empty array is written as one default SignedRational, so at least 8 bytes are
		// always written and returned.
		if (this.values == null || this.values.length == 0) {
			array = new SignedRational[] {new SignedRational()};
		}		
		dataStream.writeSRationals(array);
		// Byte size is element count times 8; for example, 2 rationals give 16.
		return Bits.longToInt64(Bits.longToInt64(Bits.intToInt64(array.length, 9), 10) * 8L, 10);
	}

	@Override
	protected void readValue(TiffStream dataStream, long count) {
		// There is no inline case: the next 32 bits are read as a position, the stream seeks there
		// with origin 0, then count rationals are read.
		dataStream.seek(Bits.boxedToUInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
        this.values = dataStream.readSRationals(count);
	}

	@Override
	protected void copyFieldsTo(TiffDataType other) {
		SignedRationalArrayValue value = (SignedRationalArrayValue) other;
        value.values = cloneArray(this.values);
        super.copyFieldsTo(other);
	}

	@Override
	protected void writeInline(TiffStream dataStream) {
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
	
	/**
	 * Makes a new array of the same length holding the same SignedRational references, so both
	 * instances share the elements; null stays null.
	 */
	private static SignedRational[] cloneArray(SignedRational[] values) {
        SignedRational[] copy = null;
        if (values != null) {
        	copy = new SignedRational[values.length];
        	for (long i = 0; Bits.longToInt64(i, 10) < values.length; i++) {
        		copy[(int) i] = values[(int) i];
			}
        }
        return copy;
    }
}
