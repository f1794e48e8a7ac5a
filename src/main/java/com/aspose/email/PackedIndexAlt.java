/*
 * Reads the same slot field as PackedIndex but takes the block from bit 19 upward.
 */
package com.aspose.email;

class PackedIndexAlt extends PackedIndex
{
	PackedIndexAlt(long bits)
	{
		this.slot = (((int)((bits & 0xffffffffL) & 0xffe0) >> 5));
		this.block = (int)((bits & 0xffffffffL) >> 19);
		this.bits = bits;
	}
}
