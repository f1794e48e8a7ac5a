/*
 * Describes one code page from the default CharsetRegistry and creates its StringEncoder on
 * demand. Lookups by number or by name go through the registry's pageById and pageByName maps.
 * tryGetEncoding builds the encoder once and caches it, or clears canCreate after a failed attempt
 * so later calls do not retry. The throwing methods wrap the try methods: forCodePage throws
 * CodePageException for an unknown page, and getEncoding throws EncodingNotFoundException when the
 * encoder cannot be built.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentException;

class EncodingInfo
{
	/**
	 * Cleared after one failed creation, after which tryGetEncoding and isUsable report false
	 * without trying again.
	 */
	private boolean canCreate;

	private final int codePage;

	private CharsetNode codeTable;

	private String webName;

	private boolean readOnly;

	private StringEncoder encoding;

	private String charsetName;

	private boolean failed;

	EncodingInfo(int codePage, String charsetName)
	{
		this.codePage = codePage;
		this.charsetName = charsetName;
		this.codeTable = null;
		this.readOnly = false;
		this.canCreate = true;
	}

	final boolean tryInitialize()
	{

		StringEncoder enc[] = {null};
		// The encoder returned here is dropped; only success matters, because tryGetEncoding keeps
		// the encoder cached in the field.
		return tryGetEncoding(enc);
	}

	public static EncodingInfo forCodePage(int codePage)
	{
		boolean notFound = false;
		EncodingInfo info[] = {null};
		notFound = !tryGetByCodePage(codePage, info);

		EncodingInfo encodingInfo = info[0];

		if (notFound)
		{
			throw new CodePageException(codePage);
		}

		return encodingInfo;
	}

	public final StringEncoder getEncoding()
	{

		boolean notFound = false;

		StringEncoder enc[] = {null};
		notFound = !tryGetEncoding(enc);

		StringEncoder encoding = enc[0];

		if (notFound)
		{
			throw new EncodingNotFoundException(codePage, charsetName);
		}

		return encoding;
	}

	public static StringEncoder getEncodingForCodePage(int codePage)
	{
		return forCodePage(codePage).getEncoding();
	}

	final void setCodeTable(CharsetNode value)
	{
		codeTable = value;
	}

	final void setWebName(String value)
	{
		this.webName = value;
	}

	final void setReadOnly(boolean value)
	{
		this.readOnly = value;
	}

	/** Creates the encoding now, so that a code page the platform lacks is known as unusable. */
	final void prepare()
	{
		tryInitialize();
	}

	final void markFailed()
	{
		failed = true;
	}

	public static boolean tryGetByCodePage(int codePage, EncodingInfo[] encodingInfo)
	{
		return CharsetRegistry.defaultRegistry.pageById.tryGetValue(codePage, encodingInfo);
	}

	public static boolean tryGetByName(String name, EncodingInfo[] encodingInfo)
	{
		if (name == null)
		{
			// A null name clears the output and fails before either map is consulted.
			encodingInfo[0] = null;
			return false;
		}

		if (CharsetRegistry.defaultRegistry.pageByName.tryGetValue(name, encodingInfo))
		{
			return true;
		}

		// A name missing from the map is parsed as a number only if it passes this prefix check.
		// Digits are then read from index 2 onward.
		if (!StringHelper.startsWith(name, "", (short)5))
		{
			return false;
		}

		// the digits after the two-character prefix form the code page number
		int codePage = 0;
		for (int i = 2; i < name.length(); i++)
		{
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
			{
				return false;
			}

			// For example, the digits "1252" give 1, then 12, then 125, then 1252.
			codePage = codePage * 10 + (name.charAt(i) - '0');

			// The loop stops once the value reaches 65536, which also keeps a long run of digits
			// from overflowing int.
			if (codePage >= 65536)
			{
				return false;
			}
		}

		// A name with no digits after the prefix, or with only zeros, yields 0 and fails.
		if (codePage == 0)
		{
			return false;
		}

		return tryGetByCodePage(codePage, encodingInfo);
	}

	public final boolean tryGetEncoding(StringEncoder[] encoding)
	{
		if (this.encoding == null && canCreate)
		{
			// Some encodings may fail to be created, so don't keep trying
			try
			{                
				// Code page 20127 is built with AsciiEncoderFallback and the replacement decoder
				// fallback, and 28591 and 28599 use Iso8859Encoding. Every other page goes to
				// EncodingFactory.create.
				if (this.codePage == 20127)
				{
					this.encoding = EncodingFactory.create(this.codePage, new AsciiEncoderFallback(), DecoderFallback.getReplacementFallback());
				}
				else if (this.codePage == 28591 || this.codePage == 28599)
				{
					this.encoding = new Iso8859Encoding(this.codePage);
				}
				else
				{
					this.encoding = EncodingFactory.create(this.codePage);
				}
			}
			catch (ArgumentException ex)
			{
				this.encoding = null;
			}
            catch(UnsupportedOperationException ex) 
            {
                this.encoding = null;
            }

			// Both caught exception types leave encoding null, which clears canCreate here. Any
			// other exception passes through with canCreate still true, so the next call tries
			// again.
			if (this.encoding == null)
			{
				this.canCreate = false;
			}
		}

		// Once an encoder is cached, every later call returns it without building it again.
		encoding[0] = this.encoding;
		
		return encoding[0] != null;
	}

	public static boolean tryGetEncodingByCodePage(int codePage, StringEncoder[] encoding)
	{
		boolean notFound = false;
		EncodingInfo item[] = {null};
		notFound = !tryGetByCodePage(codePage, item);

		EncodingInfo encodingItem = item[0];
		if (notFound)
		{
			encoding[0] = null;
			return false;
		}

		return encodingItem.tryGetEncoding(encoding);
	}

	public static boolean tryGetEncodingByName(String name, StringEncoder[] encoding)
	{
		boolean notFound = false;

		EncodingInfo encodingInfo[] = {null};
		notFound = !tryGetByName(name, encodingInfo);

		EncodingInfo info = encodingInfo[0];

		if (notFound)
		{
			encoding[0] = null;
			return false;
		}
		return info.tryGetEncoding(encoding);
	}

	public final int getCodePage()
	{
		return codePage;
	}

	public final CharsetNode getCodeTable()
	{
		return codeTable;
	}

	public final boolean isUsable()
	{
		// The first call may build the encoder, so it can be slow and can clear canCreate.
		if (!this.canCreate)
		{
			return false;
		}
		else if (encoding == null)
		{
			return tryInitialize();
		}

		return true;
	}

	public final boolean isReadOnly()
	{
		return this.readOnly;
	}

	public final String getCharsetName()
	{
		return charsetName;
	}
}
