/*
 * Keeps a list of strings that maps to and from comma-separated text. The string constructor
 * splits on ',' and unescapes each piece; toString escapes each item and joins them with ','. For
 * example, "a,b" becomes ["a", "b"] and prints back as "a,b".
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList
{
	private final List<String> items;

	List<String> getItems() {
		return this.items;
	}

	public CommaSeparatedList() {
		this.items = new List<String>();
	}

	public CommaSeparatedList(String value) {
		Arguments.requireNotNull(value, StringDecoder.decode((new byte[]{})));
		this.items = new List<String>();
		for (String s : StringHelper.split(value, ',')) {
			this.items.addItem(HeaderUtil.unescape(s));
		}
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		for (String s : items) {
			sb.append(HeaderUtil.escape(s)).appendChar(',');
		}

		// drop the trailing separator
		if (sb.getLength() > 0) {
			return sb.substring(0, sb.getLength() - 1);
		}

		return sb.toString();
	}

	/**
	 * Stores the item exactly as given, without unescaping, and always returns true.
	 */
	public final boolean add(String itemValue) {
		this.items.addItem(itemValue);
		return true;
	}
}
