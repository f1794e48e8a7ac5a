/*
 * Thin wrappers that try to parse a string and report success. Each passes the caller's array to
 * IntegerHelper, UnsignedIntegerHelper or LongHelper, which fill it.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.UnsignedIntegerHelper;

class NumberParsing
{
	public static boolean matchesInts(String value, int[] values)
	{
		return IntegerHelper.tryParse(value, values);
	}

	public static boolean matchesLongs(String value, long[] values)
	{
		return UnsignedIntegerHelper.tryParse(value, values);
	}

	public static boolean matchesLongsStrict(String value, long[] values)
	{
		return LongHelper.tryParse(value, values);
	}
}
