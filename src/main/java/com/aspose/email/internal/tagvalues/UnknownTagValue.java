/*
 * Stands for a tag whose type code has no dedicated value class. It keeps the stream, type code,
 * count and undefined value passed to the constructor and can only report them. getCount, getType,
 * toString and createEmpty work; reading, writing, getting or setting the value, getRawValue and
 * readOffset all throw NotImplementedException.
 */
package com.aspose.email.internal.tagvalues;

import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.enums.TiffType;
import com.aspose.email.internal.enums.TiffTag;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class UnknownTagValue extends TiffDataType {
	private final TiffStream dataStream;
	
	private final int typeCode;
	
	private final long count;
	
	private final long undefinedValue;
	
	public UnknownTagValue(TiffStream dataStream, int typeCode, int tagId, long count, long undefinedValue) {
		super(tagId);		
		this.dataStream = dataStream;
		this.count = count;
		this.typeCode = typeCode;
		this.undefinedValue = undefinedValue;
	}
	
	@Override
	public long getCount() {
		return this.count;
	}
	
	@Override
	public int getType() {
		return Bits.boxedToInt32(Integer.valueOf(this.typeCode), 8);
	}
	
	@Override
	public long getRawValue() {
		throw new NotImplementedException();
	}
	
	@Override
	public Object getValue() {
		throw new NotImplementedException();
	}
	
	@Override
	public void setValue(Object value) {
		throw new NotImplementedException();
	}
	
	@Override
	public long readOffset(TiffStream dataStream) {
		throw new NotImplementedException();
	}
	
	@Override
	public String toString() {
		// Tag and type codes are shown by their enum names from TiffTag and TiffType, followed by
		// the count and the undefined value as decimal text.
		return StringHelper.concat(new String[] {"Tag: ", Enum.getName(TiffTag.class, getTagId()), " Type: ", Enum.getName(TiffType.class, getType()), " Count: ", StringFormatUtil.longToString(getCount()), " Undefined value: ", StringFormatUtil.longToString(this.undefinedValue)});
	}

	@Override
	protected TiffDataType createEmpty() {
		// All fields are final, so the copy is built by passing every stored value back to the
		// constructor, and the stream reference is shared.
		return new UnknownTagValue(this.dataStream, this.typeCode, getTagId(), this.count, this.undefinedValue);
	}

	@Override
	protected void readValue(TiffStream dataStream, long count) {
		throw new NotImplementedException();
	}

	@Override
	protected void writeValue(TiffStream dataStream, long startPosition) {
		throw new NotImplementedException();
	}
}
