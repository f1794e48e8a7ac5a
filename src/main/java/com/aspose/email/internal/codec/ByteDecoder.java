package com.aspose.email.internal.codec;

import com.aspose.email.internal.errors2.RenderException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * decodes bytes to text with a charset or a byte-to-char table
 */
public class ByteDecoder
{
	Charset charset = null;
	char[] table = null;
	int unitSize = 1;

	/**
	 * creates a new decoder
	 */
	public ByteDecoder(Charset charset) throws RenderException
	{
		this.charset = charset;
	}

	public ByteDecoder(char[] table) throws RenderException
	{
		this.table = table;
	}

	public String decode(byte[] buffer)
	{
		if (charset != null)
		{
			// With a charset, the table is not used, and output length may differ from input
			// length.
			return charset.decode(ByteBuffer.wrap(buffer, 0, buffer.length)).toString();
		}
		else
		{
			char[] charBuffer = new char[buffer.length];

			for (int i = 0; i < buffer.length; i++)
			{
				// Masking gives indices 0 to 255, so the table needs 256 entries; there is one
				// char per byte.
				charBuffer[i] = table[(0xFF & (int) buffer[i])];
			}

			return new String(charBuffer);
		}
	}

	public int getUnitSize()
	{
		// Stored only; decode does not use it. Default is 1.
		return unitSize;
	}

	/**
	 * sets the unit size of this decoder
	 */
	public void setUnitSize(int size)
	{
		unitSize = size;
	}
}
