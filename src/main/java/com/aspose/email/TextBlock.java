/*
 * Block that reads a string from its data when constructed.
 */
package com.aspose.email;

class TextBlock extends BlockBase
{
	public TextBlock() { }

	public TextBlock(byte[] data, int[] startIndex, int[] length)
	{
		super(data, startIndex, length);
		int originalStartIndex = startIndex[0];
		int originalLength = length[0];

		// The string is read from getSize() bytes before the position the base constructor leaves,
		// so position 40 with size 8 reads from 32. Both cursors are restored afterwards, so the
		// caller sees no change.
		startIndex[0] -= getSize();
		length[0] += getSize();

		text = BinaryDecoder.readString(data, startIndex);
		startIndex[0] = originalStartIndex;
		length[0] = originalLength;
	}
	private String text;
}
