/*
 * Base node that loads the children of one compound-storage entry. loadEntries resolves the
 * entry's sub-directory, either as a collection already in the parent or by parsing the bytes of a
 * stream entry as an embedded storage, and lists its children as StorageEntry or StreamEntry
 * items. It records the first parent seen and passes the list and sub-directory to
 * onEntriesLoaded. The static tryApply helpers add one stream's contents to an existing
 * multi-valued property in the container.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

abstract class MapiPropertyHandler implements MapiNode {
	/**
	 * Set by the first loadEntries call only and kept across later calls.
	 */
	public PropertyStreamCollection rootDirectory;

	@Override
	public void loadEntries(MapiPropertyContainer container, MessageSource entry, PropertyStreamCollection root) {
		ArgumentCheck.requireNotNull(root, StringDecoder.decode(new byte[] {}));
		// isConvertable is true when the parent holds the entry's name; castOrNull leaves
		// subContainer null when that value is not a collection.
		boolean isConvertable = root.containsKey(entry.getName());
		PropertyStreamCollection subContainer = Bits.castOrNull(root.getValue(entry.getName()), PropertyStreamCollection.class);
		SaveOptions2 entries = new SaveOptions2();
		// A stream entry whose value is raw bytes is parsed as an embedded storage and its root is
		// used instead.
		if (entry instanceof StreamEntry && isConvertable && subContainer == null) {
			byte[] data = root.getStream(entry.getName()).getBuffer();
			OleMessageSerializer storage = new OleMessageSerializer(new MemoryStream(data));
			subContainer = storage.getRoot();
		}
		// A name that is present but still not resolved to a collection means the file is damaged.
		if (isConvertable && subContainer == null) {
			throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
		}
		// Every value that is not a collection must be a MemoryStream, or the cast below throws;
		// its length becomes the entry size.
		for (String key : subContainer.getKeys()) {
			Object value = subContainer.getValue(key);
			boolean isChild = value instanceof PropertyStreamCollection;
			DirectoryEntryInfo info = new DirectoryEntryInfo();
			info.entryType = isChild ? 1 : 2;
			info.name = key.toString();
			if (isChild) {
				entries.addEntry(new StorageEntry(info.copy()));
			} else {
				MemoryStream stream = (MemoryStream) value;
				info.size = stream.getLength();
				entries.addEntry(new StreamEntry(info.copy()));
			}
		}
		if (this.rootDirectory == null) {
			this.rootDirectory = root;
		}
		onEntriesLoaded(container, entry, entries, subContainer);
	}

	/**
	 * Receives the resolved sub-directory as root, not the parent passed to loadEntries.
	 */
	protected abstract void onEntriesLoaded(MapiPropertyContainer container, MessageSource source, SaveOptions2 entries, PropertyStreamCollection root);

	/*
	 * Appends the value of an entry stream to the container's multi-valued
	 * string or binary property with the node's tag.
	 * 
	 * @return true if the entry was handled
	 */
	static boolean tryApply(MapiNode propertyNode, MapiPropertyContainer container, MessageSource source, PropertyStreamCollection subContainer) {
		// Only the low 16 bits select the helper; for id 0x8001101F they are 0x101F, which is
		// 4127, so strings are appended. Any other type returns false.
		switch ((int) (propertyNode.getId() & 0xffffL)) {
		case 4126:
		case 4127:
			if (appendStrings(container, source, subContainer, propertyNode.getId())) {
				return true;
			} else {
				break;
			}
		case 4354:
			if (appendBinaries(container, source, subContainer, propertyNode.getId())) {
				return true;
			} else {
				break;
			}
		}
		return false;
	}

	private static boolean appendStrings(MapiPropertyContainer originalContainer, MessageSource source, PropertyStreamCollection root, long property) {
		// Either test accepts the stream; the method then returns true even when the container
		// lacks the property, so the entry counts as handled without any change.
		if (source.getName().length() == 29
				|| StringHelper.startsWith(source.getName(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(property) }))) {
			MapiProperty mp = originalContainer.getProperties().get_Item(property);
			if (mp != null) {
				// The stream bytes go through a temporary property so they can be read as a string
				// in the container's code page.
				byte[] parsedStream = root.getStream(source.getName()).getBuffer();
				MapiProperty value = new MapiProperty(source.getName(), property, 6L, null);
				value.setData(parsedStream);
				MapiPropertyContainer codePage = originalContainer;
				String stringValue;
				if (codePage != null) {
					stringValue = value.getString(codePage.getCodePage());
				} else {
					stringValue = value.getString();
				}
				mp.getMVEntries().addItem(stringValue);
				// The property data is rebuilt as 8 bytes whose first 4 hold the entry count times
				// 4; with 3 entries that is 12, and the rest stay zero.
				byte[] imwEnc = new byte[8];
				Array.copy(Array.boxing(BitConverter.getBytesInt32(mp.getMVEntries().size() * 4)), 0, Array.boxing(imwEnc), 0, 4);
				mp.assignData(imwEnc);
			}
			return true;
		} else {
			return false;
		}
	}

	private static boolean appendBinaries(MapiPropertyContainer originalContainer, MessageSource source, PropertyStreamCollection root, long property) {
		if (source.getName().length() == 29
				|| StringHelper.startsWith(source.getName(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(property) }))) {
			MapiProperty mp = originalContainer.getProperties().get_Item(property);
			if (mp != null) {
				byte[] parsedStream = root.getStream(source.getName()).getBuffer();
				MapiProperty value = new MapiProperty(source.getName(), property, 6L, null);
				value.setData(parsedStream);
				// Appends the bytes as read back from the temporary property, under the same name
				// test and return rules as appendStrings.
				mp.getMVEntries().addItem(value.getData());
				byte[] imwEnc = new byte[8];
				Array.copy(Array.boxing(BitConverter.getBytesInt32(mp.getMVEntries().size() * 4)), 0, Array.boxing(imwEnc), 0, 4);
				mp.assignData(imwEnc);
			}
			return true;
		} else {
			return false;
		}
	}
}
