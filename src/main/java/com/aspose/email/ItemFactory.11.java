package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{
	static ItemCollection createFirstItemSet()
	{	
		ItemCollection test1 = new ItemCollection();
		
		ItemEntry entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry1);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry1.toString()));
		
		ItemEntry entry2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry2);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry2.toString()));
		
		ItemEntry entry3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry3);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry3.toString()));
		
		ItemEntry entry4 = createComplexEntry(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test1.addItem(entry4);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry4.toString()));
		
		return test1;
	}
	
	static ItemCollection createSecondItemSet()
	{		
		ItemCollection test2 = new ItemCollection();
		
		ItemEntry entry1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null,
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry1);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry1.toString()));
		
		ItemEntry entry2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry2);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry2.toString()));
		
		ItemEntry entry3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry3);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry3.toString()));
		
		ItemEntry entry4 = createComplexEntry(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		test2.addItem(entry4);
		Logger2.log(StringHelper.format(StringDecoder.decode(new byte[]{}), entry4.toString()));
		
		return test2;
	}
}
