/*
 * Reads an embedded OLE object. readContent first tries to recover the object's file name from a
 * stream whose text matches a signature pattern and caches it, then re-serialises the whole
 * storage into bytes. The format comes from a class id given at construction and defaults to
 * unknown. Subclasses replace readContent or getFormat for specific object kinds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ClassId;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.MatchList;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleStreamReader implements OleContentReader
{
	OleStreamReader()
	{
	}

	OleStreamReader(com.aspose.email.internal.lang.PropertyGuid value)
	{
		this.format = new OleDocumentFormat(value.copy());
	}

	/**
	 * getSignature joins these tokens into the pattern matched against the stream text;
	 * matchesSignature looks for any of them as raw bytes.
	 */
	private final String[] signatureTokens = new String[] {
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { }),
		StringDecoder.decode(new byte[] { })
	};

	public final String getSignature()
	{
		return StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), StringHelper.join("", this.signatureTokens), "" });
	}

	static char[] separators = new char[] { '\\' };
	/**
	 * Set by readContent, returned by getCachedName, and returned by extractFileName when no
	 * selected entry matches.
	 */
	private String cachedName;
	private OleDocumentFormat format;

	/**
	 * Drops every NUL char, e.g. "a\0b" becomes "ab".
	 */
	private String stripNulls(String value)
	{
		TextBuilder result = new TextBuilder(100);
		for (int i = 0; i < value.length(); i++)
		{
			char n = value.charAt(i);
			if (n != 0)
			{
				result.appendChar(n);
			}
		}

		return result.toString();
	}

	public String extractFileName(MessageSource item, SaveOptions2 selectedItems, PropertyStreamCollection lookup)
	{
		// Only the first selected entry whose name compares equal under mode 5 is read, and its
		// outcome alone decides the result.
		List.Enumerator enumerator = selectedItems.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				MessageSource key = (MessageSource)enumerator.next();
				if (StringHelper.compare(key.getName(), "", (short)5) == 0)
				{
					Stream stream = lookup.getStream(key.getName());
					// Reads the smaller of the recorded size and the stream length, and never less
					// than 0; e.g. size 300 on a 200-byte stream reads 200 bytes.
					long size = Math.max(0L, Math.min(key.getSize(), stream.getLength()));
					byte[] value = new byte[(int)size];
					stream.seek(0L, 0);
					stream.read(value, 0, value.length);
					// If no token occurs in either encoding, null is returned; the cached name is
					// not used as a fallback.
					if (!this.matchesSignature(value, StringEncoder.getContentEncoding()) && !this.matchesSignature(value, StringEncoder.getTokenEncoding()))
					{
						return null;
					}

					String file = StringEncoder.getContentEncoding().getString(value);
					if (!StringHelper.isNullOrEmpty(file))
					{
						file = this.stripNulls(file);
					}

					// the file name is the last path segment of the last match
					MatchList paths = StringCompareUtil.matches(file, this.getSignature());
					if (paths.getCount() > 0 && !StringHelper.isNullOrEmpty(paths.get(paths.getCount() - 1).getValue()))
					{
						String[] split = StringHelper.split(paths.get(paths.getCount() - 1).getValue(), separators);
						if (split != null && split.length > 0)
						{
							// E.g. a last match "dir\sub\file.txt" splits into three parts, and
							// "file.txt", with NULs trimmed, is returned.
							return StringHelper.trimChars(split[split.length - 1], new char[] { '\0' });
						}
						else
						{
							return null;
						}
					}
					else
					{
						return null;
					}
				}
			}
		}
		finally
		{
			// Runs on every exit, including the early returns inside the loop.
			if (enumerator != null)
			{
				enumerator.dispose();
			}
		}

		return this.getCachedName();
	}

	private boolean matchesSignature(byte[] content, StringEncoder encoding)
	{
		List<byte[]> byteTokens = new List<byte[]>();
		for (String s : this.signatureTokens)
		{
			byteTokens.addItem(encoding.getBytes(s));
		}

		return ByteUtils.containsAny(content, byteTokens);
	}

	@Override
	public byte[] readContent(MessageSource item, SaveOptions2 selectedItems, PropertyStreamCollection lookup)
	{
		// The name is extracted before serialising, so afterwards getCachedName reflects this
		// call.
		this.cachedName = this.extractFileName(item, selectedItems, lookup);
		OleMessageSerializer serializer = new OleMessageSerializer(lookup);
		MemoryStream resultStream = new MemoryStream();
		try
		{
			serializer.write(resultStream);
			return resultStream.getBuffer();
		}
		finally
		{
			if (resultStream != null)
			{
				resultStream.dispose();
			}
		}
	}

	@Override
	public OleDocumentFormat getFormat()
	{
		// Falls back to the unknown format when no class id was given.
		OleDocumentFormat result = this.format;
		if (result == null)
		{
			result = OleDocumentFormat.getUnknown();
		}

		return result;
	}

	@Override
	public String getCachedName()
	{
		return this.cachedName;
	}

	public void setCachedName(String value)
	{
		this.cachedName = value;
	}
}
