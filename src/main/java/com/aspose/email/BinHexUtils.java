/*
 * Provides a CRC-16 with polynomial 0x1021 and big-endian integer helpers. Message bits enter the
 * low end of the register high bit first, so two extra zero bytes must be fed through to finish
 * the CRC, by crcZeroPadded or by the tail of crcFinal. crcUpdate and crcRepeatedByte skip that
 * step, so one CRC can be built up across several calls.
 */
package com.aspose.email;

/**
 * BinHex utility class
 */
class BinHexUtils {

	// int returns here are actually 16 bit
	static int crcZeroPadded(int crc) {
		// Feeds two zero bytes through an accumulated register to finish it.
		byte[] buffer = new byte[2];
		return crcUpdate(buffer, 0, buffer.length, crc);
	}

	/**
	 * Same update as crcUpdate, applied to count copies of one byte so runs need no buffer; a
	 * count of 0 returns crc unchanged.
	 */
	static int crcRepeatedByte(byte b, int count, int crc) {
		while (0 < count--) {
			byte mask = b;
			for (int j = 0; j < 8; j++) {
				int xmask = crc & 0xffff & 0x8000;
				crc <<= 1;
				crc = (crc & 0xffff) | ((mask & 255) >> 7 & 0xffff);
				mask <<= 1;
				if ((xmask & 0xffff) != 0) {
					crc &= 0xffff;
					crc = crc ^ 0x1021;
				}
			}
		}
		return crc;
	}

	static int crcUpdate(byte[] buffer, int index, int count, int crc) {
		Arguments.requireNotNull(buffer, StringDecoder.decode(new byte[]{}));

		for (int i = index; i < index + count; i++) {
			byte mask = buffer[i];
			for (int j = 0; j < 8; j++) {
				int xmask = crc & 0xffff & 0x8000;
				crc <<= 1;
				crc = (crc & 0xffff) | ((mask & 255) >> 7 & 0xffff);
				mask <<= 1;
				if ((xmask & 0xffff) != 0) {
					crc &= 0xffff;
					crc = crc ^ 0x1021;
				}
			}
		}
		return crc;
	}

	/**
	 * Computes a finished CRC of the first count bytes in one call, starting from 0.
	 */
	static int crcFinal(byte[] buffer, int count) {
		int crc = 0;

		for (int i = 0; i < count; i++) {
			byte mask = buffer[i];
			for (int j = 0; j < 8; j++) {
				int xmask = crc & 0xffff & 0x8000;
				crc = (crc & 0xffff) << 1;
				crc = (crc & 0xffff) | ((mask & 255) >> 7 & 0xffff);
				mask = (byte) ((mask & 255) << 1);
				if ((xmask & 0xffff) != 0) {
					crc &= 0xffff;
					crc = crc ^ 0x1021;
				}
			}
		}

		// zero padded crc, produce 2 extra bytes
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 8; j++) {
				int xmask = crc & 0xffff & 0x8000;
				crc = (crc & 0xffff) << 1;
				if ((xmask & 0xffff) != 0) {
					crc &= 0xffff;
					crc = crc ^ 0x1021;
				}
			}
		}
		return crc;
	}

	/**
	 * Writes high byte first and returns the byte count; writeInt16 does the same for two bytes,
	 * and the read methods use the same order.
	 */
	static int writeInt32(byte[] buffer, int offset, long value) {
		buffer[offset] = (byte)((value & ((long) 4278190080L & 0xffffffffL)) >> (24)& 0xffff);
		buffer[offset + 1] = (byte)((value & ((long) 16711680L & 0xffffffffL)) >> (16)& 0xffff);
		buffer[offset + 2] = (byte)((value & ((long)65280L & 0xffffffffL)) >> (8)& 0xffff);
		buffer[offset + 3] = (byte)(value & ((long)255L & 0xffffffffL)& 0xffff);
		return 4;
	}

	static int writeInt16(byte[] buffer, int offset, int value) {
		buffer[offset] = (byte)(((value & 0xffff) & 0xff00) >> (8) & 0xffff);
		buffer[offset + 1] = (byte)(((value & 0xffff) & 255) & 0xffff);
		return 2;
	}

	static int readInt32(byte[] buffer, int offset) {
		long value = buffer[offset] & 255;
		value <<= 8;
		value = (value | (buffer[offset + 1] & 255)) & 0xffffffffL;
		value <<= 8;
		value = (value | (buffer[offset + 2] & 255)) & 0xffffffffL;
		value <<= 8;
		value = (value | (buffer[offset + 3] & 255)) & 0xffffffffL;
		return (int) (value & 0xffffffffL);

	}

	static int readInt16(byte[] buffer, int offset) {
		long value = buffer[offset] & 255;
		value <<= 8;
		value = (value | (buffer[offset + 1] & 255)) & 0xffffffffL;
		return (int) (value & 0xffffffffL);
	}
}
