/*
 * An insertion-ordered list of MessageSource entries that allows duplicates; containsName stops at
 * the first exact name match.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.List;

final class SaveOptions2 extends List<MessageSource> {
	public void addEntry(MessageSource entry) {
		addItem(entry);
	}

	public boolean containsName(String name) {
		for (MessageSource e : this) {
			if (StringHelper.areEqual(e.getName(), name)) {
				return true;
			}
		}
		return false;
	}
}
