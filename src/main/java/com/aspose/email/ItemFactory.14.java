package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

// Builds item collections from predefined entries and logs each added entry.
class ItemFactory
{
	static ItemCollection createItemSet2() {
		ItemCollection itemSet2 = new ItemCollection();
		ItemEntry partialMessage1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(partialMessage1);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), partialMessage1.toString()));
		ItemEntry partialMessage2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(partialMessage2);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), partialMessage2.toString()));
		ItemEntry completeMessage1 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(completeMessage1);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), completeMessage1.toString()));
		ItemEntry partialMessage3 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(partialMessage3);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), partialMessage3.toString()));
		ItemEntry completeMessage2 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		itemSet2.addItem(completeMessage2);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), completeMessage2.toString()));
		return itemSet2;
	}

	static ItemCollection createBasicItemSet() {
		ItemCollection basicItemSet = new ItemCollection();
		ItemEntry item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		basicItemSet.addItem(item);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));
		return basicItemSet;
	}
}
