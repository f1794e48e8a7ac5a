package com.aspose.email;

class StringRecord2 extends BlockBase
{
	private String text;
	public StringRecord2()
	{
	}
	public StringRecord2(final byte[] value, final int[] offset, final int[] length)
	{
		super(value, offset, length);
		final int offset0 = offset[0];
		final int length0 = length[0];
		// step back over the header, read the payload, then restore the caller's position
		offset[0] -= super.getSize();
		length[0] += super.getSize();

		text = BinaryDecoder.readString(value, offset);
		offset[0] = offset0;
		length[0] = length0;
	}
}
