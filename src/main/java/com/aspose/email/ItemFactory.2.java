package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{

	/**
	 * 
	 *  The buildItems action creates five predefined ItemEntries, logs each one and returns them as a collection.
	 * */
	static ItemCollection buildItems() {
		ItemCollection collection = new ItemCollection();

        ItemEntry entry1 = createEntry(StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}));
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry1.toString()));
        collection.addItem(entry1);

        ItemEntry entry2 = createEntry(StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}));
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry2.toString()));
        collection.addItem(entry2);

        ItemEntry entry3 = createEntry(StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}),
                                       StringDecoder.decode(new byte[] {}));
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry3.toString()));
        collection.addItem(entry3);

        ItemEntry entry4 = createSimpleEntry(
                                             StringDecoder.decode(new byte[] {}),
                                             null,
                                             null,
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        collection.addItem(entry4);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry4.toString()));

        ItemEntry entry5 = createSimpleEntry(
                                             StringDecoder.decode(new byte[] {}),
                                             null,
                                             null,
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        collection.addItem(entry5);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry5.toString()));

        return collection;
	}
}
