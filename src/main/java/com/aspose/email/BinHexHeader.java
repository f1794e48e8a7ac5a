/*
 * Parses and rebuilds a header laid out as name length, name, version, type, creator, flags, data
 * and resource lengths and a 16-bit CRC. The constructor checks that layout and its CRC, and
 * toBytes writes the same layout back with a fresh CRC. copy gives a clone its own name array.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * BinHex header struct
 */
class BinHexHeader implements Cloneable{

	private byte[] nameBytes;

	private int type;
	private int creator;
	private int flags;
	private int crc;
	private int nameLength;
	private int version;
	private long dataLength;
	private long resourceLength;

	public BinHexHeader(){
		
	}

	/**
	 * len must be 1 to 63, the buffer must hold at least len + 22 bytes, and the fields after the
	 * name start at 2 + len. A 5-byte name puts type at 7, the lengths at 17 and 21 and the CRC at
	 * 25, for 27 bytes in all.
	 */
	public BinHexHeader(byte[] buffer) {
		Arguments.requireNotNull(buffer, StringDecoder.decode(new byte[]{}));

		if (buffer.length < 23)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		int len = buffer[0] & 255;

		if (buffer.length - 22 < len)
			throw new CodecException(StringDecoder.decode(new byte[]{}));

		if (63 < len || 1 > len)
			throw new CodecException(StringDecoder.decode(new byte[]{}));

		int index = 2 + len;

		// The CRC covers every byte before it, length byte included, and is read big-endian.
		int crc = BinHexUtils.crcFinal(buffer, index + 18);
		int expected = BinHexUtils.readInt16(buffer, index + 18);
		if (crc != expected) {
			throw new CodecException(StringDecoder.decode(new byte[]{}));
		}

		// The version byte must be zero.
		if (buffer[1 + len] != 0)
			throw new CodecException(StringDecoder.decode(new byte[]{}));

		this.nameLength = len;

		nameBytes = new byte[len];

		ArrayCopyUtil.copy(Array.boxing(buffer), 1, Array.boxing(nameBytes), 0, this.nameLength);

		version = buffer[(int) this.nameLength + 1] & 255;

		type = BinHexUtils.readInt32(buffer, index);
		creator = BinHexUtils.readInt32(buffer, index + 4);
		flags = BinHexUtils.readInt16(buffer, index + 8) & 0xffff;
		dataLength = (long) BinHexUtils.readInt32(buffer, index + 10);
		resourceLength = (long) BinHexUtils.readInt32(buffer, index + 14);
		this.crc = expected;
	}

	public final BinHexHeader copy()
	{
		BinHexHeader result = (BinHexHeader)cloneObject();
		result.nameBytes = (nameBytes == null ? null : Bits.cast(Array.boxing(nameBytes).deepClone(), byte[].class));
		return result;
	}

	/**
	 * Produces name length + 22 bytes in the constructor's layout and stores the newly computed
	 * CRC in crc.
	 */
	public final byte[] toBytes()
	{
		int length = 1 + getNameLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2;

		byte[] buffer = new byte[length];
		buffer[0] = (byte) nameLength;

		ArrayCopyUtil.copy(Array.boxing(nameBytes), 0, Array.boxing(buffer), 1, (int) nameLength);
		buffer[1 + getNameLength()] = (byte) version;

		int i = 1 + getNameLength() + 1;

		i += BinHexUtils.writeInt32(buffer, i, (long) type);
		i += BinHexUtils.writeInt32(buffer, i, (long) creator);
		i += BinHexUtils.writeInt16(buffer, i, flags);
		i += BinHexUtils.writeInt32(buffer, i, dataLength);
		i += BinHexUtils.writeInt32(buffer, i, (long) resourceLength);

		crc = BinHexUtils.crcFinal(buffer, i);
		BinHexUtils.writeInt16(buffer, i, crc);

		return buffer;
	}

	public final long getDataLength() {
		return this.dataLength;
	}
	public final int getNameLength() {
		return this.nameLength;
	}
	public final long getResourceLength() {
		return this.resourceLength;
	}

	/**
	 * The protected clone method.
	 */
	protected Object cloneObject() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
