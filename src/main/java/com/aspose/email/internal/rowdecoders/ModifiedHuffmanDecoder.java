package com.aspose.email.internal.rowdecoders;

import com.aspose.email.internal.ccitt.CodeTables;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.sink.DataSink;
import com.aspose.email.internal.tiff.RowImageReader;

import java.io.ByteArrayOutputStream;

/**
 * Writes ARGB rows as CCITT Modified Huffman strips (TIFF compression 2): a pixel darker than
 * middle gray is black; each row is a series of white and black runs, white first, coded with
 * make-up and terminating codes and padded to a whole byte.
 */
public class ModifiedHuffmanDecoder extends RowImageReader
{
	private final StripRowCollector rows;

	public ModifiedHuffmanDecoder(TiffDataOptions dataOptions, int width, int height)
	{
		super(dataOptions, width, height);
		this.rows = new StripRowCollector(width, height, getRowsPerStrip());
	}

	@Override
	public void decodeInto(int[] buffer, IntRectangle rect, DataSink sink)
	{
		rows.add(buffer, sink, ModifiedHuffmanDecoder::code);
	}

	static byte[] code(int[] pixels, int width, int rowCount)
	{
		BitOutput out = new BitOutput();
		for (int row = 0; row < rowCount; row++)
		{
			int x = 0;
			// Every row starts with a white run, so a row that begins black first emits a white
			// run of length zero.
			boolean black = false;
			while (x < width)
			{
				int end = x;
				while (end < width && isBlack(pixels[row * width + end]) == black)
				{
					end++;
				}
				writeRun(out, end - x, black ? CodeTables.blackRunTable : CodeTables.whiteRunTable);
				x = end;
				black = !black;
			}
			// Each row ends on a byte boundary, so the last byte of a row is padded with zero
			// bits.
			out.align();
		}
		return out.toArray();
	}

	private static boolean isBlack(int argb)
	{
		int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
		// Integer luma weighted 299/587/114 per thousand. For example, pure red gives 255*299/1000
		// = 76, which is under 128, so it is black.
		return (r * 299 + g * 587 + b * 114) / 1000 < 128;
	}

	/** Make-up codes for each 2560 and the multiple of 64, then the terminating code. */
	private static void writeRun(BitOutput out, int run, int[] table)
	{
		// Runs of 2560 or more repeat the largest make-up code. For example, 6000 = 2560 + 2560 +
		// make-up 832 + terminating 48.
		while (run >= 2560)
		{
			writeCode(out, 2560, table);
			run -= 2560;
		}
		if (run >= 64)
		{
			writeCode(out, run / 64 * 64, table);
			run %= 64;
		}
		writeCode(out, run, table);
	}

	private static void writeCode(BitOutput out, int run, int[] table)
	{
		// Each table entry is a triple of bit length, code and run length.
		for (int i = 0; i + 2 < table.length; i += 3)
		{
			if (table[i + 2] == run)
			{
				out.write(table[i + 1], table[i]);
				return;
			}
		}
		// Reached when the table has no code for this exact run length.
		throw new IllegalStateException("No code for run " + run);
	}

	private static final class BitOutput
	{
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private int pending;
		private int count;

		void write(int code, int bits)
		{
			for (int i = bits - 1; i >= 0; i--)
			{
				// Bits go out most significant first.
				pending = (pending << 1) | ((code >> i) & 1);
				if (++count == 8)
				{
					bytes.write(pending);
					pending = 0;
					count = 0;
				}
			}
		}

		void align()
		{
			if (count > 0)
			{
				// The pending bits move to the high end of the byte. For example, 3 pending bits
				// 101 become 10100000.
				bytes.write(pending << (8 - count));
				pending = 0;
				count = 0;
			}
		}

		byte[] toArray()
		{
			// Flushes any partial byte so that no written bit is lost.
			align();
			return bytes.toByteArray();
		}
	}
}
