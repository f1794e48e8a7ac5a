/*
 * List of DataBlock entries with an index that stays -1 until setIndex is called.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class AttachmentRecords extends List<DataBlock> {
	private int index = -1;

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}
}
