/*
 * Guesses the text encoding of a byte array, first from a leading byte order mark and otherwise
 * from statistics over at most the first 65536 bytes. detectEncodingInternal tries
 * detectByteOrderMark and falls back to detectEncodingByContent. That method counts zero bytes by
 * even or odd offset, printable ASCII bytes via isTextByte and selected UTF-8 sequences via
 * getMultibyteLength. A null result means no encoding was recognized, and null input throws
 * ArgumentNullException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector
{
	public static com.aspose.email.internal.text.Encoding detectEncoding(byte[] data) {
		boolean wrong = false;
		return detectEncodingInternal(data, new boolean[] { wrong });
	}

	/**
	 * Sets wrong[0] to true when a byte order mark decided the result, and to false when content
	 * analysis did, including when that analysis returns null.
	 */
	private static com.aspose.email.internal.text.Encoding detectEncodingInternal(byte[] data, boolean[] wrong) {
		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.internal.text.Encoding enc = detectByteOrderMark(data);
		if (enc != null) {
			wrong[0] = true;
			return enc;
		}
		else {
			enc = detectEncodingByContent(data);
		}
		wrong[0] = false;
		return enc;
	}

	private static com.aspose.email.internal.text.Encoding detectByteOrderMark(byte[] data) {
		if (data == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (data.length < 2) {
			return null;
		}
		// FF FE begins both the UTF-16 and the UTF-32 little-endian marks. It is taken as UTF-16
		// unless a fourth byte exists and bytes 2 and 3 are both zero, so FF FE 00 00 falls
		// through to the UTF-32 test below.
		if (((data[0] & 0xff) == 255) && ((data[1] & 0xff) == 254)) {
			if (data.length <= 3 || (((data[2] & 0xff) != 0) || ((data[3] & 0xff) != 0))) {
				return com.aspose.email.internal.text.Encoding.getUnicode();
			}
		}
		if (((data[0] & 0xff) == 254) && ((data[1] & 0xff) == 255)) {
			return com.aspose.email.internal.text.Encoding.getBigEndianUnicode();
		}
		if (data.length < 3) {
			return null;
		}
		if (((data[0] & 0xff) == 239) && ((data[1] & 0xff) == 187) && ((data[2] & 0xff) == 191)) {
			return com.aspose.email.internal.text.Encoding.getUtf8();
		}
		if (((data[0] & 0xff) == 43) && ((data[1] & 0xff) == 47) && ((data[2] & 0xff) == 118)) {
			return com.aspose.email.internal.text.Encoding.getUtf7();
		}
		if (data.length < 4) {
			return null;
		}
		if (((data[0] & 0xff) == 255) && ((data[1] & 0xff) == 254) && ((data[2] & 0xff) == 0) && ((data[3] & 0xff) == 0)) {
			return com.aspose.email.internal.text.Encoding.getUtf32();
		}
		if (((data[0] & 0xff) == 0) && ((data[1] & 0xff) == 0) && ((data[2] & 0xff) == 254) && ((data[3] & 0xff) == 255)) {
			return EncodingFactory.getEncoding(12001);
		}
		return null;
	}

	private static com.aspose.email.internal.text.Encoding detectEncodingByContent(byte[] data) {
		long zeroEven = 0, zeroOdd = 0, multibyte = 0, multibyteNum = 0, plainText = 0;
		int multibyteSkipCount = 0;
		// Only the first 64 KiB are scanned, and every ratio below is relative to
		// dataLengthToCheck, not to the whole array.
		long dataLengthToCheck = com.aspose.email.internal.lang.MathHelper.min(65536L, data.length);
		for (long i = 0; i < dataLengthToCheck; i++)
		{
			if (((data[(int)i] & 0xff) == 0x00))
			{
				if (i % 2 == 0)
					zeroEven++;
				else
					zeroOdd++;
			}
			if (isTextByte(data[(int)i]))
				plainText++;
			// While multibyteSkipCount is positive, the remaining bytes of a recognized sequence
			// are not tested as new sequence starts, though they were already counted for zeros
			// and text bytes.
			if (multibyteSkipCount == 0)
			{
				int skipCount = getMultibyteLength(data, i);
				if (skipCount > 0)
				{
					multibyte++;
					multibyteNum += skipCount;
					multibyteSkipCount = skipCount - 1;
				}
			}
			else
			{
				multibyteSkipCount--;
			}
		}
		// Zeros at odd offsets mark the high bytes of little-endian UTF-16 units. For 100 bytes of
		// ASCII text in UTF-16LE, zeroOdd is 50, giving 50*2.0/100 = 1.0 > 0.6, and zeroEven is 0,
		// so Unicode is returned; the next test is the big-endian mirror. For empty input the
		// ratios are NaN, every comparison is false, and null is returned.
		if ((zeroEven * 2.0 / dataLengthToCheck) < 0.2 && (zeroOdd * 2.0 / dataLengthToCheck) > 0.6)
			return com.aspose.email.internal.text.Encoding.getUnicode();
		if ((zeroOdd * 2.0 / dataLengthToCheck) < 0.2 && (zeroEven * 2.0 / dataLengthToCheck) > 0.6)
			return com.aspose.email.internal.text.Encoding.getBigEndianUnicode();

		String str = com.aspose.email.internal.text.Encoding.getDefault().getString(data, 0, (int)dataLengthToCheck);
		String textPattern = StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {}) +
				StringDecoder.decode(new byte[] {});
		com.aspose.email.internal.regex.Regex textRegex = new com.aspose.email.internal.regex.Regex(textPattern);
		// At most 65536 bytes are scanned, so a single recognized sequence already gives at least
		// 500000/65536, about 7.6; the test in effect requires one or more sequences.
		double multibyteRatio = (multibyte * 500000.0 / dataLengthToCheck);
		// Text bytes are measured against the bytes outside recognized sequences. For example, 10
		// bytes with one two-byte sequence and 8 text bytes give 8/(10-2) = 1.0, which passes 0.8.
		// When sequences cover every byte, the share test is skipped, which avoids dividing by
		// zero.
		if (textRegex.isMatch(str) && multibyteRatio >= 1.0 && (dataLengthToCheck - multibyteNum == 0 || (plainText * 1.0 / (dataLengthToCheck - multibyteNum)) >= 0.8))
			return com.aspose.email.internal.text.Encoding.getUtf8();
		return null;
	}

	/**
	 * The adjacent ranges together accept tab, LF, CR and every byte from 0x20 to 0x7E.
	 */
	private static boolean isTextByte(byte b)
	{
		return ((b & 0xff) == 0x0A || (b & 0xff) == 0x0D || (b & 0xff) == 0x09 || ((b & 0xff) >= 0x20 && (b & 0xff) <= 0x2F) ||
				((b & 0xff) >= 0x30 && (b & 0xff) <= 0x39) || ((b & 0xff) >= 0x3A && (b & 0xff) <= 0x40) || ((b & 0xff) >= 0x41 && (b & 0xff) <= 0x5A) ||
				((b & 0xff) >= 0x5B && (b & 0xff) <= 0x60) ||
				((b & 0xff) >= 0x61 && (b & 0xff) <= 0x7A) || ((b & 0xff) >= 0x7B && (b & 0xff) <= 0x7E));
	}

	/**
	 * Returns 2 or 3 when the bytes at i form one of a fixed list of two-byte sequences (C2, C3,
	 * C5, C6 or CB leads) or three-byte sequences (E2 lead), and 0 otherwise, including when too
	 * few bytes remain. Bounds are checked against the full array length, so a sequence starting
	 * just before the scan limit may read past it.
	 */
	private static int getMultibyteLength(byte[] data, long i)
	{
		int skip = 0;

		if (data.length < i + 2)
			skip = 0;
		else if ((data[(int)i] & 0xff) == 0xC2 &&
				(
						data[(int)(i + 1)] == (byte)0x81 ||
								data[(int)(i + 1)] == (byte)0x8D ||
								data[(int)(i + 1)] == (byte)0x8F ||
								data[(int)(i + 1)] == (byte)0x90 ||
								data[(int)(i + 1)] == (byte)0x9D ||
								((data[(int)(i + 1)] & 0xff) >= 0xA0 && (data[(int)(i + 1)] & 0xff) <= 0xBF)
				))
			skip = 2;
			//(C3 80-BF)
		else if (data.length < i + 2)
			skip = 0;
		else if ((data[(int)i] & 0xff) == 0xC3 &&
				((data[(int)(i + 1)] & 0xff) >= 0x80 && (data[(int)(i + 1)] & 0xff) <= 0xBF)
				)
			skip = 2;
			//(C5 92-93, C5 A0-A1, C5 B8, C5 BD-BE)
		else if (data.length < i + 2)
			skip = 0;
		else if ((data[(int)i] & 0xff) == 0xC5)
		{
			// Switching on the signed byte works because each case label is cast to byte the same
			// way; for example, (byte)0x92 is -110 on both sides.
			switch (data[(int)(i + 1)])
			{
				case (byte)0x92:
				case (byte)0x93:
				case (byte)0xA0:
				case (byte)0xA1:
				case (byte)0xB8:
				case (byte)0xBD:
				case (byte)0xBE:
					skip = 2;
					break;
			}
		}
			//(C6 92)
		else if (data.length < i + 2)
			skip = 0;
		else if ((data[(int)i] & 0xff) == 0xC6)
		{
			switch (data[(int)(i + 1)])
			{
				case (byte)0x92:
					skip = 2;
					break;
			}
		}
			//(CB 86, CB 9C)
		else if (data.length < i + 2)
			skip = 0;
		else if ((data[(int)i] & 0xff) == 0xCB)
		{
			switch (data[(int)(i + 1)])
			{
				case (byte)0x86:
				case (byte)0x9C:
					skip = 2;
					break;
			}
		}
			//(E2 80 93-94, E2 80 98-9A, E2 80 9C-9E, E2 80 A0-A2, E2 80 A6, E2 80 B0, E2 80 B9-BA, E2 82 AC, E2 84 A2)
		else if (data.length < i + 3)
			skip = 0;
		else if ((data[(int)i] & 0xff) == 0xE2)
		{
			if ((data[(int)(i + 1)] & 0xff) == 0x80)
			{
				switch (data[(int)(i + 2)])
				{
					case (byte)0x93:
					case (byte)0x94:
					case (byte)0x98:
					case (byte)0x99:
					case (byte)0x9A:
					case (byte)0x9C:
					case (byte)0x9D:
					case (byte)0x9E:
					case (byte)0xA0:
					case (byte)0xA1:
					case (byte)0xA2:
					case (byte)0xA6:
					case (byte)0xB0:
					case (byte)0xB9:
					case (byte)0xBA:
						skip = 3;
						break;
				}
			}
			else if ((data[(int)(i + 1)] & 0xff) == 0x82 && (data[(int)(i + 2)] & 0xff) == 0xAC)
				skip = 3;
			else if ((data[(int)(i + 1)] & 0xff) == 0x84 && (data[(int)(i + 2)] & 0xff) == 0xA2)
				skip = 3;
		}
		return skip;
	}
}
