package com.aspose.email.internal.compression;

import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.errors.DecodeException;
import com.aspose.email.internal.imaging.DecodedImage;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates Deflate-compressed (Huffman-coded LZ77) strips, with or without the zlib header.
 */
public class HuffmanDecoder
{
	private final CodeReader input;
	private final boolean zlibHeader;
	private Inflater inflater;

	public HuffmanDecoder(CodeReader input, boolean zlibHeader)
	{
		this.input = input;
		this.zlibHeader = zlibHeader;
	}

	public CodeReader getInput()
	{
		return input;
	}

	/** Makes a fresh inflater; each strip is a stream of its own. */
	public void init()
	{
		// nowrap is the inverse of zlibHeader: without the header, the data is raw deflate.
		inflater = new Inflater(!zlibHeader);
	}

	/** Inflates the strip bytes from offset on. */
	public DecodedImage decode(byte[] data, int offset, int rowCount)
	{
		if (inflater == null)
		{
			init();
		}
		// reset lets one inflater serve every strip, each decode starting a new stream.
		inflater.reset();
		inflater.setInput(data, offset, data.length - offset);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try
		{
			while (!inflater.finished())
			{
				int n = inflater.inflate(buffer);
				// Truncated input or a dictionary request ends decoding with what was inflated so
				// far, rather than an error.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
				{
					break;
				}
				out.write(buffer, 0, n);
			}
		}
		catch (DataFormatException e)
		{
			// Malformed data becomes DecodeException with the inflater's message.
			throw new DecodeException("Invalid deflate data: " + e.getMessage());
		}
		return new DecodedImage(out.toByteArray(), rowCount);
	}
}
