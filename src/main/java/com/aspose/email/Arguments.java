package com.aspose.email;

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

	public static int lengthOrZero(byte[] value)
	{
		return value == null ? 0 : value.length;
	}
}
