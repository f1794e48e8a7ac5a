package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory {
    // Builds the item collection and traces every entry added to it.
    static ItemCollection createAddressList() {
        ItemCollection items = new ItemCollection();
        ItemEntry item0 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item0);
        Diagnostics.trace(StringHelper.concat(StringDecoder.decode(new byte[]{}), item0.toString()));
        ItemEntry item1 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item1);
        Diagnostics.trace(StringHelper.concat(StringDecoder.decode(new byte[]{}), item1.toString()));
        ItemEntry item2 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item2);
        Diagnostics.trace(StringHelper.concat(StringDecoder.decode(new byte[]{}), item2.toString()));
        ItemEntry item3 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item3);
        Diagnostics.trace(StringHelper.concat(StringDecoder.decode(new byte[]{}), item3.toString()));
        ItemEntry item4 = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item4);
        Diagnostics.trace(StringHelper.concat(StringDecoder.decode(new byte[]{}), item4.toString()));
        ItemEntry item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Diagnostics.trace(StringHelper.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        return items;
    }
}
