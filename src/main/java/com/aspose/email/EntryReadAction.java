/*
 * Adapts readHeader to an array callback: each element is read with readHeader, and its two
 * outputs are added as key and value to the dictionary in the holder's first slot. An element with
 * no key is skipped.
 */
package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class EntryReadAction extends Action {
	final ReaderBase outer;
	final StreamReader reader;
	final Dictionary[] dictionaries;

	EntryReadAction(ReaderBase outer, StreamReader reader, Dictionary[] dictionaries) {
		super();
		this.outer = outer;
		this.reader = reader;
		this.dictionaries = dictionaries;
	}

	public void readEntry(Integer index) {
		String[] key = {null};
		String[] value = {null};
		outer.readHeader(reader, key, value);
		if (key[0] != null)
			dictionaries[0].addItem(key[0], value[0]);
	}

	@Override
	public void invoke(Object item) {
		readEntry((Integer) item);
	}
}
