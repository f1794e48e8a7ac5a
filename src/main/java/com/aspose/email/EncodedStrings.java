/*
 * Holds fixed byte segments and converts between strings and bytes by XOR-ing every byte with
 * 0x1E, after encoding or before decoding with StringEncoder's encoding. decode therefore reverses
 * encode for any text that this encoding round-trips. build places the prefix and suffix segments
 * in one array at fixed offsets, and decodeBuilt decodes that array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;

class EncodedStrings {
	private static final byte[] primarySegment = new byte[] { };
	private static final byte[] spareSegment = new byte[] { };

	private static final byte[] reserveSegment = new byte[] { };
	private static final byte[] secondarySegment = new byte[] { };
	private static final byte[] tertiarySegment = new byte[] { };
	private static final byte[] prefixSegment = new byte[] { };
	/**
	 * The only segment computed at class load, from ProductInfo.productName followed by a period.
	 */
	private static final byte[] suffixSegment = encode(ProductInfo.productName + ".");
	private static final byte[] extraSegment = new byte[] { };

	static String decode(byte[] s) {
		// A null array is treated as a zero-length array rather than failing.
		s = s == null ? new byte[0] : s;
		byte[] b = s;
		byte[] bytes = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			bytes[i] = (byte) ((b[i] & 0xFF) ^ 0x1E);
		}
		return StringEncoder.getEncoding().getString(bytes);
	}

	static byte[] build() {
		// the prefix occupies a fixed 30-byte slot ahead of the suffix
		byte[] bytes = new byte[30 + suffixSegment.length];

		// The prefix is copied to offset 0 and must fit within the 30-byte slot. The suffix always
		// starts at offset 30, whatever the prefix length.
		com.aspose.email.internal.lang.ArrayCopyUtil.copy(Array.boxing(prefixSegment), 0, Array.boxing(bytes), 0, prefixSegment.length);

		com.aspose.email.internal.lang.ArrayCopyUtil.copy(Array.boxing(suffixSegment), 0, Array.boxing(bytes), 30, suffixSegment.length);

		return bytes;
	}

	static byte[] encode(String s) {
		s = s == null ? "" : s;
		byte[] b = StringEncoder.getEncoding().getBytes(s);
		byte[] bytes = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			bytes[i] = (byte) ((b[i] & 0xFF) ^ 0x1E);
		}
		return bytes;
	}

	static String decodePrimary() {
		return decode(primarySegment);
	}

	static String decodeSecondary() {
		return decode(secondarySegment);
	}

	static String decodeTertiary() {
		return decode(tertiarySegment);
	}

	static String decodeBuilt() {
		return decode(build());
	}

	static String decodeExtra() {
		return decode(extraSegment);
	}
}
