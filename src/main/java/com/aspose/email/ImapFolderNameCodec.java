package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;

class ImapFolderNameCodec
{
	/**
	 Encodes a folder name for use in IMAP commands.

	 @param name Name to encode.
	 @return Encoded name.
	*/
	public static String encodeFolderName(String name)
	{
		if (StringHelper.isNullOrEmpty(name))
			return name;

		name = StringHelper.replace(name, "\"", StringDecoder.decode(new byte[]{}));
		name = StringHelper.replace(name, "&", "&-");

		TextBuilder result = new TextBuilder();

		int copyFrom = 0;
		for (int i = 0; i < name.length(); i++)
		{
			if (name.charAt(i) <= '~' && name.charAt(i) >= ' ')
				continue;
			
			//non-ascii, including the control characters
			if (i > 0)
				result.append(name, copyFrom, i - copyFrom);

			int encodeFrom = i;

			//collect the following non-ascii characters
			do
			{
				i++;
			} while (i < name.length() && name.charAt(i) > '\u007f');

			//encode
			byte[] b = StringEncoder.getPrimaryEncoder().encode(StringHelper.substring(name, encodeFrom, i - encodeFrom));

			String base64 = StringEncoder.getSecondaryEncoder().decode(b);

			//use ',' instead of '/' and drop the leading character
			base64 = StringHelper.replace(base64, '/', ',');
			base64 = StringHelper.substring(base64, 1);

			result.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{base64});

			copyFrom = i;
		}

		if (copyFrom < name.length())
		{
			result.append(StringHelper.substring(name, copyFrom, name.length() - copyFrom));
		}

		return result.toString();
	}

	/**
	 Decodes a folder name received from an IMAP server.

	 @param name Name to decode.
	 @return Unicode name.
	*/
	public static String decodeFolderName(String name)
	{
		if (StringHelper.isNullOrEmpty(name) || !StringHelper.contains(name, "&"))
			return name;

		TextBuilder result = new TextBuilder();
		int copyFrom = 0;

		do
		{
			int index = StringHelper.indexOf(name, '&', copyFrom);
			if (index < 0)
			{
				break;
			}

			result.append(name, copyFrom, index - copyFrom);

			copyFrom = index + 1;
			if (copyFrom < name.length())
			{
				index = StringHelper.indexOf(name, '-', copyFrom);
			}

			if (index > copyFrom)
			{
				//the encoded part, up to and including '-'
				String substring = StringHelper.substring(name, copyFrom, index - copyFrom + 1);
				substring = StringHelper.replace(substring, ',', '/');
				substring = StringHelper.concat(new String[]{"+", substring});

				byte[] b = StringEncoder.getSecondaryEncoder().encode(substring);

				//decode
				substring = StringEncoder.getPrimaryEncoder().decode(b);

				result.append(substring);
			}
			else
			{
				//handle ill-formed: keep '&' as is
				result.append('&');
			}

			if (index > 0)
			{
				copyFrom = index + 1; //excludes '-' sign
			}
		} while (copyFrom < name.length());

		if (copyFrom < name.length())
		{
			result.append(name, copyFrom, name.length() - copyFrom);
		}

		return result.toString();
	}
}
