package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory {
	// Builds the collection and logs every entry as it is added.
	static ItemCollection createItemCollection() {
		ItemCollection items = new ItemCollection();
		

		ItemEntry entry=createEntry(StringDecoder.decode(new byte[] {}),null, null,StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createEntry(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createEntry(StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));

		entry = createEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		items.addItem(entry);
		Logger2.log (StringHelper.format(StringDecoder.decode(new byte[] {}), entry.toString()));
		return items;
	}

}
