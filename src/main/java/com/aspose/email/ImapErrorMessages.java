/*
 * Supplies fixed texts and format templates. Each getter decodes its text anew on every call, and
 * each format method fills a decoded template with the given number or numbers through
 * StringHelper.format.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ImapErrorMessages
{
	public static String getFirstText()
	{
		return StringDecoder.decode(new byte[] {});
	}
	public static String getSecondText()
	{
		return StringDecoder.decode(new byte[] {});
	}
	public static String getThirdText()
	{

		return StringDecoder.decode(new byte[] {});
	}
	public static String getFourthText()
	{

		return StringDecoder.decode(new byte[] {});
	}

	public static String formatLongValue(long value)
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value });
	}

	public static String formatLongAndInt(long value, int number)
	{

		// The long becomes template argument 0 and the int becomes argument 1.
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value, number });
	}

	public static String formatIntValue(int number)
	{

		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { number });
	}

	public static String formatOtherIntValue(int number)
	{

		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { number });
	}

	public static String getFifthText()
	{

		return StringDecoder.decode(new byte[] {});
	}

	public static String getSixthText()
	{

		return StringDecoder.decode(new byte[] {});
	}
}
