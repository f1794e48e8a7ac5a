package com.aspose.email.internal.imagecodec;

import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.dataoptions.TiffDataOptions;
import com.aspose.email.internal.imaging.DecodedImage;
import com.aspose.email.internal.imaging.DecoderSettings;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.pixels.PixelSink;
import com.aspose.email.internal.streams.TiffStream;
import com.aspose.email.internal.tiff.StrippedImageReader;
import com.aspose.email.system.io.Stream;

/**
 * Base of the decoders of byte-oriented TIFF strips: reads the strips that meet the requested
 * rows, lets the subclass decompress each into rows of samples and turns the samples into ARGB
 * pixels (gray of 1 to 16 bits, RGB and RGBA of 8 or 16 bits).
 */
public abstract class StripDecoderBase extends StrippedImageReader
{
	private final DecoderSettings settings;
	private int colors;
	private int bitsPerComponent;
	private int columns;
	private int rowBytes;
	private CodeReader codeReader;

	protected StripDecoderBase(TiffDataOptions dataOptions, int width, int height, DecoderSettings settings)
	{
		super(dataOptions, width, height);
		this.settings = settings;
		this.colors = dataOptions.getSamplesPerPixel();
		// Only the first entry of the bit counts is used; every sample is taken to have that size.
		this.bitsPerComponent = dataOptions.getBitsPerSample()[0];
		this.columns = width;
	}

	public DecoderSettings getSettings()
	{
		return settings;
	}

	public void setColors(int colors)
	{
		this.colors = colors;
	}

	public int getColors()
	{
		return colors;
	}

	public void setBitsPerComponent(int bitsPerComponent)
	{
		this.bitsPerComponent = bitsPerComponent;
	}

	public int getBitsPerComponent()
	{
		return bitsPerComponent;
	}

	public void setColumns(int columns)
	{
		this.columns = columns;
	}

	public int getColumns()
	{
		return columns;
	}

	/** The byte count of an undecoded sample row as the caller sees it. */
	public void setRowBytes(int rowBytes)
	{
		this.rowBytes = rowBytes;
	}

	public int getRowBytes()
	{
		return rowBytes;
	}

	/** The bytes of one decoded row: columns times samples times bits, rounded up to bytes. */
	protected int getStride()
	{
		// 100 columns of 1-bit gray give 13 bytes, and 10 columns of 8-bit RGB give 30.
		return (columns * colors * bitsPerComponent + 7) / 8;
	}

	/** Takes the reader of the coded data; subclasses build their decompressor on it. */
	protected void initDecoder(CodeReader input)
	{
		this.codeReader = input;
	}

	protected CodeReader getCodeReader()
	{
		return codeReader;
	}

	/** Decompresses the bytes of one strip of rowCount rows. */
	protected abstract DecodedImage decodeData(byte[] data, int rowCount);

	@Override
	public void decodeStrip(TiffStream input, IntRectangle rect, PixelSink output)
	{
		// Offsets and byte counts are paired by strip index, so counts needs an entry for each
		// strip read.
		long[] offsets = getTags().getStripOffsets();
		long[] counts = getTags().getStripByteCounts();
		int rowsPerStrip = getRowsPerStrip();
		// The reader is set up before the empty check, so getCodeReader has one even when no rows
		// are requested.
		initDecoder(new CodeReader(input.getInput(), getTags(), getHeight(), offsets.length, rowsPerStrip));
		if (rect.getWidth() <= 0 || rect.getHeight() <= 0)
		{
			return;
		}
		int stride = getStride();
		// With 16 rows per strip, rows 20 up to 40 start in strip 1 and end in strip 2, since the
		// last row is 39.
		int firstStrip = rect.getTop() / rowsPerStrip;
		// Rows below the last strip present are not read.
		int lastStrip = Math.min(offsets.length - 1, (rect.getBottom() - 1) / rowsPerStrip);
		for (int strip = firstStrip; strip <= lastStrip; strip++)
		{
			int stripTop = strip * rowsPerStrip;
			// The last strip may be short: with a height of 100 and 16 rows per strip, strip 6
			// starts at row 96 and holds 4 rows.
			int rows = Math.min(rowsPerStrip, getHeight() - stripTop);
			DecodedImage image = decodeData(read(input.getInput(), offsets[strip], counts[strip]), rows);
			byte[] data = image.getData();
			// Only the rows of the strip that lie inside rect are converted.
			int top = Math.max(stripTop, rect.getTop());
			int bottom = Math.min(stripTop + rows, rect.getBottom());
			int[] pixels = new int[rect.getWidth() * (bottom - top)];
			for (int y = top; y < bottom; y++)
			{
				int rowStart = (y - stripTop) * stride;
				for (int x = rect.getLeft(); x < rect.getRight(); x++)
				{
					pixels[(y - top) * rect.getWidth() + x - rect.getLeft()] = toArgb(data, rowStart, x);
				}
			}
			// One write per strip covers the rows top to bottom of the region; the end point is
			// exclusive.
			output.write(new IntRectangle(rect.getLeft(), top, rect.getWidth(), bottom - top), pixels,
					new Point(rect.getLeft(), top), new Point(rect.getRight(), bottom));
		}
	}

	private int toArgb(byte[] data, int rowStart, int x)
	{
		int[] samples = new int[colors];
		for (int c = 0; c < colors; c++)
		{
			samples[c] = sample(data, rowStart, x * colors + c);
		}
		if (colors >= 3)
		{
			// Three or more samples are R, G, B, with the fourth as alpha; any further samples are
			// ignored.
			int alpha = colors >= 4 ? samples[3] : 255;
			return (alpha << 24) | (samples[0] << 16) | (samples[1] << 8) | samples[2];
		}
		int gray = samples[0];
		// Photometric 0 means white is zero.
		if (getTags().getPhotometric() == 0)
		{
			// A sample of 0 becomes 255.
			gray = 255 - gray;
		}
		// Two samples are gray and alpha.
		int alpha = colors == 2 ? samples[1] : 255;
		return (alpha << 24) | (gray << 16) | (gray << 8) | gray;
	}

	/** Sample number index of the row, scaled to 0..255; bytes missing at the end read as 0. */
	private int sample(byte[] data, int rowStart, int index)
	{
		int bits = bitsPerComponent;
		// Byte-sized samples keep only their most significant byte, which scales them to 0..255,
		// e.g. 16-bit 0x1234 gives 0x12.
		if (bits % 8 == 0)
		{
			int bytes = bits / 8;
			int at = rowStart + index * bytes;
			// The high byte of a 16-bit sample comes first in big-endian files.
			if (bytes > 1 && getTags().getByteOrder() == TiffStream.LITTLE_ENDIAN)
			{
				at += bytes - 1;
			}
			return at < data.length ? data[at] & 0xFF : 0;
		}
		// For 4-bit samples, index 3 starts at bit 12, which is the low half of the second byte of
		// the row.
		long bitIndex = (long) index * bits;
		int at = rowStart + (int) (bitIndex >> 3);
		if (at >= data.length)
		{
			return 0;
		}
		// needed is the bit offset in the first byte plus the sample size. A 12-bit sample at
		// offset 4 needs 16 bits, so 2 bytes; at most 3 bytes are ever read, which fits in word.
		int needed = (int) (bitIndex & 7) + bits;
		int count = (needed + 7) / 8;
		int word = 0;
		for (int i = 0; i < count; i++)
		{
			word <<= 8;
			if (at + i < data.length)
			{
				word |= data[at + i] & 0xFF;
			}
		}
		int shift = count * 8 - needed;
		int value = (word >> shift) & ((1 << bits) - 1);
		// 4-bit 15 becomes 255 and 7 becomes 119; 1-bit 1 becomes 255.
		return value * 255 / ((1 << bits) - 1);
	}

	private static byte[] read(Stream input, long offset, long count)
	{
		// The buffer holds the full count. If the stream ends early, the remaining bytes stay
		// zero.
		byte[] data = new byte[(int) count];
		input.seek(offset, 0);
		int done = 0;
		while (done < data.length)
		{
			int n = input.read(data, done, data.length - done);
			if (n <= 0)
			{
				break;
			}
			done += n;
		}
		return data;
	}
}
