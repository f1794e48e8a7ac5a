package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class SystemPropertyHelper
{
	/**
	  Gets a system property value, or a default value when it is not set.
	*/
	public static String getPropertyValue()
	{
		String propertyValue =
			System.getProperty(StringDecoder.decode(new byte[]
			{
			}));
		
		if (StringHelper.isNullOrEmpty(propertyValue))
		{
			return StringDecoder.decode(new byte[]
			{
			});
		}
		
		return propertyValue;
	}
}
