/*
 * Pairs a property tag with its raw bytes, splits the tag into two 16-bit halves and converts the
 * pair into a MapiProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class MapiPropertyRecord {
	private final long tag;
	private final byte[] data;

	MapiPropertyRecord(long tag, byte[] data, boolean register) {
		this.tag = tag;
		this.data = data;

		if (register && data != null && data.length > 0) {
			// Counts 8 bytes beyond the data, so 4 data bytes register 12.
			Metered.registerUsage(8 + data.length);
		}
	}

	public long getTag() {
		return tag;
	}

	public int getType() {
		// Takes the upper 16 bits of the low 32. Tag 0x0037001F gives type 0x0037 and id 0x001F.
		return (int) ((this.getTag() & 0xFFFFFFFFL & 0xFFFF0000L) >> 16);
	}

	public long getId() {
		return this.getTag() & 0xFFFFL;
	}

	public byte[] getData() {
		return data;
	}

	MapiProperty toDefaultProperty() {
		return toMapiProperty(StringHelper.EMPTY, 6);
	}

	MapiProperty toMapiProperty(String name, long type) {
		// These three ids ignore name and type and go to the multi-valued path.
		if (this.getId() == 0x1102 || this.getId() == 0x101f || this.getId() == 0x101e) {
			return ByteArrays.toMultiValuedProperty(tag, getData());
		} else {
			if (data == null && tag == 922812674L) {
				return new MapiProperty(name, tag, type, new byte[] { });
			}

			return new MapiProperty(name, tag, type, data);
		}
	}
}
