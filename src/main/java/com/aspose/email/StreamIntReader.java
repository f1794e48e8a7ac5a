package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class StreamIntReader {

	/**
	 * Reads four bytes at the given position as a little-endian 32-bit integer.
	 * 
	 * @param data
	 *            Source stream
	 * @param startIndex
	 *            Starting position
	 * 
	 * @return Parsed 32-bit signed integer
	 */
	public static int readInt32LE(MemoryStream data, long startIndex) {
		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (startIndex + 4 > data.getLength()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		data.setPosition(startIndex);

		return data.readByte() | (data.readByte() << 8) | (data.readByte() << 16) | (data.readByte() << 24);
	}
}
