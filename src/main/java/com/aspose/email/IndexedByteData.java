/*
 * A byte block with value offsets and lengths, all kept by BlockBase; it adds no behaviour.
 */
package com.aspose.email;

class IndexedByteData extends BlockBase
{
	public IndexedByteData()
	{
	}

	public IndexedByteData(byte[] memory, int[] valueIndex, int[] valueLength)
	{
		super(memory, valueIndex, valueLength);
	}
}
