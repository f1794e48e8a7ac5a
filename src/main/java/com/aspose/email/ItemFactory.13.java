package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{
    // Builds a collection of five entries, logging the string form of each one as it is added.
    static ItemCollection buildItemList()
    {
        ItemCollection contacts = new ItemCollection();
        ItemEntry entry1 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry1);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry1.toString()));
        ItemEntry entry2 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry2);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry2.toString()));
        ItemEntry entry3 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}),
                                             StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry3);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry3.toString()));
        ItemEntry entry4 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry4);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry4.toString()));
        ItemEntry entry5 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}),
                                              StringDecoder.decode(new byte[] {}));
        contacts.addItem(entry5);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), entry5.toString()));
        return contacts;
    }
}
