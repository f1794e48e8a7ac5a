package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory {

    static ItemCollection createDefaultItems() {
        ItemCollection items = new ItemCollection();
        ItemEntry entry;

        entry = createComplexEntry(StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{})
        );
        items.addItem(entry);
        Logger2.a(StringHelper.e(StringDecoder.a(new byte[]{}), entry.toString()));

        entry = createComplexEntry(StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{})
        );
        items.addItem(entry);
        Logger2.a(StringHelper.e(StringDecoder.a(new byte[]{}), entry.toString()));

        String message = StringDecoder.a(new byte[]{});

        entry = createSimpleEntry(StringDecoder.a(new byte[]{}), null, null,
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{})
        );
        items.addItem(entry);
        Logger2.a(StringHelper.e(message, entry.toString()));

        return items;
    }

    static ItemCollection createAlternateItems() {
        ItemCollection items = new ItemCollection();
        ItemEntry entry;

        entry = createComplexEntry(StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{})
        );
        items.addItem(entry);
        Logger2.a(StringHelper.e(StringDecoder.a(new byte[]{}), entry.toString()));

        entry = createSimpleEntry(StringDecoder.a(new byte[]{}), null, null,
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{})
        );
        items.addItem(entry);
        Logger2.a(StringHelper.e(StringDecoder.a(new byte[]{}), entry.toString()));

        entry = createSimpleEntry(StringDecoder.a(new byte[]{}), null, null,
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{}),
                StringDecoder.a(new byte[]{})
        );
        items.addItem(entry);
        Logger2.a(StringHelper.e(StringDecoder.a(new byte[]{}), entry.toString()));

        return items;
    }
}
