package com.aspose.email;

import com.aspose.email.internal.globalization.CultureContext;
import com.aspose.email.internal.lang.StringHelper;

class StringMatchHelper
{
	/** 
	 Returns true if inner text is contained inside outer text.
	
	 @param outer The outer (super) string.
	 @param inner The inner (sub) string.
	*/
	public static boolean contains(String outer, String inner)
	{
		if ((outer == null) || (inner == null))
		{
			return false;
		}

		return StringHelper.indexOf(outer, inner, (short) 5) >= 0;
	}

	/** 
	 Returns true if two strings are equal disregarding their letter case.
	
	 @param a The first string.
	 @param b The second string.
	*/
	public static boolean equalsIgnoreCase(String a, String b)
	{
		if (StringHelper.compare(a, b, true, CultureContext.getInvariantCulture()) == 0)
		{
			return true;
		}

		return false;
	}
}
