/*
 * Parses a block whose first byte is a key size. A hashed key follows it, and its length depends
 * on that size. When the size is nonzero, an encoded string comes next. The caller's offset and
 * count arrays are restored before the constructor returns.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.StringHelper;

class HeaderTypeIndex extends BlockBase
{
	private int keySize;
	
	private String keyData;
	
	private String extraData;
	
	public HeaderTypeIndex()
	{
	}
	
	/**
	  @param settings
	  @param offset
	  @param count
	*/
	public HeaderTypeIndex(byte[] settings, int[] offset, int[] count)
	{
		super(settings, offset, count);
		
		int initOffset = offset[0];
		int initCount = count[0];
		// Parsing starts before the position the base constructor left, stepping back by the base
		// block's size.
		offset[0] = initOffset - super.getSize();
		
		// The key size is stored as a single unsigned byte.
		this.keySize = settings[offset[0]++] & 0xff;
		// Number of bytes taken by the hashed key.
		int offsetFraction =
			ConversionHelper.toInt32(Double.valueOf(
			MathHelper.ceiling((128 - this.keySize) / (double) 8)));
		
		// Example: key size 24 gives ceil(104 / 8) = 13 key bytes, and key size 0 gives 16.
		byte[] hashedKey = new byte[offsetFraction];
		ArrayCopyUtil.copy(Array.boxing(settings), offset[0], Array.boxing(hashedKey), 0,
					offsetFraction);
		offset[0] += offsetFraction;
		count[0] -= offsetFraction;
		this.keyData = BinaryDecoder.bytesToString(hashedKey);
		
		// Only a nonzero key size is followed by a string.
		if (this.keySize > 0)
		{
			this.extraData =
				BinaryDecoder.readString(settings, offset,
				count);
		}
		else
		{
			this.extraData = StringHelper.EMPTY;
		}
		
		// After restoring both arrays, the caller sees no bytes consumed by this constructor.
		offset[0] = initOffset;
		count[0] = initCount;
	}
}
