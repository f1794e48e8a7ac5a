package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Factory Class for creating Item Entries.
 */
class ItemFactory {
	/**
	 * Create an ItemCollection with two entries, logging each one after it is added.
	 * 
	 * @return ItemCollection containing the created entries.
	 */
	static ItemCollection createItemSet() {
		ItemCollection items = new ItemCollection();
		
		ItemEntry entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}));

		items.addItem(entry1);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));

		ItemEntry entry2 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}));
		
		items.addItem(entry2);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry2.toString()));

		return items;
	}

	/**
	 * Create an alternate ItemCollection with two entries, logging each one after it is added.
	 * 
	 * @return ItemCollection containing the created entries.
	 */
	static ItemCollection createAlternateItemSet() {
		ItemCollection items = new ItemCollection();
		
		ItemEntry entry1 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		items.addItem(entry1);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));

		ItemEntry entry2 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		items.addItem(entry2);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry2.toString()));

		return items;
	}

	/**
	 * Create a simple ItemCollection with only a single entry.
	 * 
	 * @return ItemCollection containing the created entry.
	 */
	static ItemCollection createSingleItemSet() {
		ItemCollection items = new ItemCollection();
		
		ItemEntry entry1 = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 
				StringDecoder.decode(new byte[]{}));

		items.addItem(entry1);
		Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[]{}), entry1.toString()));

		return items;
	}
}
