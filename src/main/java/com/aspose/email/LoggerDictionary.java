/*
 * Dictionary of Logger objects by name, where containsLogger is containsKey under another name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerDictionary extends Dictionary<String, Logger>
{
	public LoggerDictionary()
	{
	}

	public boolean containsLogger(String key)
	{
		return super.containsKey(key);
	}
}
