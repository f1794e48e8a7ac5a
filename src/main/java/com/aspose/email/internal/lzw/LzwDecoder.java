package com.aspose.email.internal.lzw;

import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.imaging.DecodedImage;

import java.io.ByteArrayOutputStream;

/**
 * Decodes TIFF LZW strips: codes of 9 to 12 bits, highest bit first, 256 clears the table and
 * 257 ends the data; the code width grows one code early. Predictor 2 undoes horizontal
 * differencing byte by byte (one 8-bit sample per pixel); other predictors leave the bytes.
 */
public class LzwDecoder
{
	private static final int CLEAR = 256;
	private static final int END = 257;

	private final CodeReader input;
	private final int predictor;
	private byte[][] table;
	private int tableSize;

	public LzwDecoder(CodeReader input, int predictor)
	{
		this.input = input;
		this.predictor = predictor;
	}

	public CodeReader getInput()
	{
		return input;
	}

	/** Resets the string table to the 256 single bytes. */
	public void init()
	{
		table = new byte[4096][];
		for (int i = 0; i < 256; i++)
		{
			table[i] = new byte[] { (byte) i };
		}
		// Codes 256 and 257 are clear and end, so the first new string gets code 258.
		tableSize = 258;
	}

	public DecodedImage decode(byte[] data, int rowCount)
	{
		// The table is kept across calls. Only the first call or a clear code resets it, while the
		// code width restarts at 9 on every call.
		if (table == null)
		{
			init();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long bitPos = 0;
		long totalBits = (long) data.length * 8;
		int width = 9;
		byte[] previous = null;
		while (bitPos + width <= totalBits)
		{
			int code = 0;
			for (int i = 0; i < width; i++, bitPos++)
			{
				// Reads bits highest first. For example, bit position 10 is bit 5 of byte 1.
				code = (code << 1) | ((data[(int) (bitPos >> 3)] >> (7 - (int) (bitPos & 7))) & 1);
			}
			if (code == END)
			{
				break;
			}
			if (code == CLEAR)
			{
				init();
				width = 9;
				previous = null;
				continue;
			}
			byte[] entry;
			if (code < tableSize && table[code] != null)
			{
				entry = table[code];
			}
			else if (previous != null && code == tableSize)
			{
				entry = append(previous, previous[0]);
			}
			else
			{
				// An unknown code stops decoding, and the bytes decoded so far are kept.
				break;
			}
			out.write(entry, 0, entry.length);
			// No entry is added after the first code following a clear. The table stops growing at
			// 4096 entries.
			if (previous != null && tableSize < 4096)
			{
				table[tableSize++] = append(previous, entry[0]);
			}
			previous = entry;
			// Early change: width 9 becomes 10 once the table holds 511 entries, one code before
			// 512 would need it.
			if (tableSize + 1 >= (1 << width) && width < 12)
			{
				width++;
			}
		}
		byte[] bytes = out.toByteArray();
		if (predictor == 2 && rowCount > 0)
		{
			// Integer division, so bytes past rowCount * stride are left undifferenced.
			int stride = bytes.length / rowCount;
			for (int row = 0; row < rowCount; row++)
			{
				for (int i = row * stride + 1; i < (row + 1) * stride; i++)
				{
					// Byte addition wraps modulo 256.
					bytes[i] = (byte) (bytes[i] + bytes[i - 1]);
				}
			}
		}
		return new DecodedImage(bytes, rowCount);
	}

	private static byte[] append(byte[] prefix, byte last)
	{
		byte[] result = new byte[prefix.length + 1];
		System.arraycopy(prefix, 0, result, 0, prefix.length);
		result[prefix.length] = last;
		return result;
	}
}
