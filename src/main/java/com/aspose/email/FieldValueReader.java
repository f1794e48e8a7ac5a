/*
 * Reads one string value from a record filter by key, selecting within the given context node when
 * there is one and with a plain select otherwise. The filter must not be null, and a key that
 * selects nothing yields an empty string rather than null.
 */
package com.aspose.email;

class FieldValueReader
{
	static String readValue(com.aspose.email.internal.query.RecordFilter filter, String key)
	{
		return readValueWithFilter(filter, key, null);
	}

	static String readValueWithFilter(com.aspose.email.internal.query.RecordFilter filter, String key, com.aspose.email.internal.query.SelectionContext selectNode)
	{
		Arguments.requireNotNull(filter, StringDecoder.decode(new byte[]{}));
		com.aspose.email.internal.query.RecordFilter query = null;
		if (selectNode != null)
		{
			query = filter.selectWithContext(key, selectNode);
		}
		else
		{
			query = filter.select(key);
		}

		return query == null ? "" : query.getValue();
	}
}
