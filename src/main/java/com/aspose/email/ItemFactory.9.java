package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory {

	// Builds six entries, adding each to the collection and logging it.
	static ItemCollection buildItems2() {
		ItemCollection collection = new ItemCollection();
		
		CollectionItem entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry1);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));
		CollectionItem entry2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry2);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry2.toString()));
		CollectionItem entry3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry3);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry3.toString()));
		CollectionItem entry4 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry4);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry4.toString()));
		CollectionItem entry5 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry5);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry5.toString()));
		CollectionItem entry6 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		collection.addItem(entry6);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry6.toString()));
		return collection;
	}
}
