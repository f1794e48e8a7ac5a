package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{
    // Builds a collection of two entries and logs each one as it is added.
    static ItemCollection createShortEntryList()
    {
        ItemCollection items = new ItemCollection();

        ItemEntry item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));
        return items;
    }

    // Builds a collection of five entries and logs each one as it is added.
    static ItemCollection createFullEntryList()
    {
        ItemCollection items = new ItemCollection();

        ItemEntry item = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createSimpleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createComplexEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        items.addItem(item);
        Logger.log(StringHelper.format(StringDecoder.decode(new byte[]{}), item.toString()));

        return items;
    }
}
