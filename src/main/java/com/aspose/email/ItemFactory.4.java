package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{
    // Builds the predefined catalog and logs every entry added to it.
    static ItemCollection createCatalog()
    {
        ItemCollection catalog = new ItemCollection();
        ItemEntry entry = createComplexEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createComplexEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createComplexEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createSimpleEntry(EncodedStrings.decode(new byte[]{}), null, null,
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        entry = createSimpleEntry(EncodedStrings.decode(new byte[]{}), null, null,
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        catalog.addItem(entry);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), entry.toString()));
        
        return catalog;
    }
}
