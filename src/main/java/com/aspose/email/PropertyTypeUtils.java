/*
 * Helpers for splitting property tags and type codes, and for the per-value byte sizes the record
 * uses to compute multi-value lengths.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyTypeUtils
{
	public static int getLowWord(long propertyTag)
	{
		int lowWord;
		// Keeps the low 16 bits: 0x0037001F gives 0x001F, which is 31.
		lowWord = (int)(propertyTag & 0xFFFFL);
		return lowWord;
	}

	public static int getPropertyId(int propertyType)
	{
		// Masking with 4095 drops the 4096 multi-value bit, so 4099 gives 3.
		return (propertyType & 4095);
	}

	public static int getPropertySize(int propertyType)
	{
		switch (propertyType)
		{
			case 2:
			case 4098:
				return 2;
			case 3:
			case 4:
			case 10:
			case 13:
			case 4099:
			case 4100:
				return 4;
			case 5:
			case 6:
			case 7:
			case 20:
			case 64:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4160:
				return 8;
			case 72:
			case 4168:
				return 16;
			case 30:
			case 31:
			case 258:
			case 4126:
			case 4127:
				return 4;
			case 11:
				return 1;
			case 4354:
				return 8;
		}
		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
	}

}
