/*
 * Reads a record header from a byte array without moving the caller's position: four single bytes,
 * then three unsigned 32-bit values.
 */
package com.aspose.email;

/** 
 Defines the generic header for general data of any kind.

*/
class BinaryRecordHeader extends BlockBase
{
	/** 
	 Initializes a new instance of the BinaryRecordHeader class.

	*/
	public BinaryRecordHeader()
	{
		super();
	}

	public BinaryRecordHeader(byte[] data, int[] offsetToHeader, int[] size)
	{
		super(data, offsetToHeader, size);
		// The caller's offset and size are saved here and restored at the end, so the reads below
		// leave both cursors as the caller passed them.
		int remEntries = offsetToHeader[0];
		int remBytes = size[0];
		// Steps back over the base block. With a base size of 8 and an offset of 20, reading
		// starts at 12.
		offsetToHeader[0] -= super.getSize();
		size[0] += super.getSize();
		minor = data[offsetToHeader[0]++];
		major = data[offsetToHeader[0]++];
		flags = data[offsetToHeader[0]++];
		kind = data[offsetToHeader[0]++];
		startTime = BinaryDecoder.readUInt32(data, offsetToHeader, size);
		endTime = BinaryDecoder.readUInt32(data, offsetToHeader, size);
		length = BinaryDecoder.readUInt32(data, offsetToHeader, size);
		offsetToHeader[0] = remEntries;
		size[0] = remBytes;
	}

	private long length;
	private byte flags;
	private long startTime;
	private long endTime;
	private byte major;
	private byte minor;
	private byte kind;
}
