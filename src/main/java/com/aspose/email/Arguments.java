/*
 * Static argument guards that throw on bad input and otherwise return the value, so a check and an
 * assignment fit in one expression.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class Arguments
{
	static <T> T requireNotNull(T value, String paramName)
	{
		if (value == null)
		{
			throw new ArgumentNullException(paramName);
		}

		return value;
	}

	// a null string is a missing argument, an empty one a bad argument
	static String ensureNotEmpty(String value, String paramName)
	{
		requireNotNull(value, paramName);
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(paramName);
		}

		return value;
	}

	/**
	 * Gives 0 for null and for an empty array alike, so callers cannot tell the two apart.
	 */
	public static int lengthOrZero(byte[] value)
	{
		return value == null ? 0 : value.length;
	}
}
