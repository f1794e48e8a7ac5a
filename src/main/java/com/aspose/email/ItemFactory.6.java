package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{
    static ItemCollection createPrimaryEntryList()
    {
        ItemCollection ec = new ItemCollection();
        ItemEntry e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        return ec;
    }

    static ItemCollection createSecondaryEntryList()
    {
        ItemCollection ec = new ItemCollection();
        ItemEntry e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        return ec;
    }

    static ItemCollection createTertiaryEntryList()
    {
        ItemCollection ec = new ItemCollection();
        ItemEntry e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        return ec;
    }

    static ItemCollection createCombinedEntryList()
    {
        ItemCollection ec = new ItemCollection();
        ItemEntry e = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null, StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ec.addItem(e);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        e = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder
    .decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), e.toString()));
        ec.addItem(e);
        return ec;
    }
}
