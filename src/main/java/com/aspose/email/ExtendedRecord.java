/*
 * After BlockBase reads the header, reads a record's flags and then its description and label
 * strings. The caller's offset and length are left where the base constructor put them.
 */
package com.aspose.email;

class ExtendedRecord extends BlockBase
{
	private int flags;
	private String label;
	private String description;

	public ExtendedRecord()
	{
	}

	public ExtendedRecord(final byte[] value, final int[] offset, final int[] length)
	{
		super(value, offset, length);
		final int offset0 = offset[0];
		final int length0 = length[0];
		// step back over the header, read the payload, then restore the caller's position
		offset[0] -= super.getSize();
		length[0] += super.getSize();

		// The & 0xffff mask keeps flags in 0..65535.
		flags = BinaryDecoder.readUnsignedShort(value, offset, length) & 0xffff;
		description = BinaryDecoder.readString(value, offset);
		label = BinaryDecoder.readString(value, offset);
		offset[0] = offset0;
		length[0] = length0;
	}
}
