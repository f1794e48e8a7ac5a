/*
 * Holds a search term's raw bytes along with the encoding kept by the base class. toString decodes
 * the bytes, using the default encoder when no encoding is set and treating null bytes as empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

class LiteralSearchTerm extends SearchTerm
{
	public LiteralSearchTerm(byte[] bytes, StringEncoder encoding)
	{
		super(encoding);
		this.bytes = bytes;					
	}

	private final byte[] bytes;
	public final byte[] getBytes()
	{
		return bytes;
	}

	@Override
	public String toString()
	{
		StringEncoder enc = getEncoding();
		if (enc == null)
		{
			enc = StringEncoder.getDefault();
		}

		byte[] bts = bytes;
		if (bts == null)
		{
			bts = new byte[0];
		}
		return enc.getString(bts);
	}
}
