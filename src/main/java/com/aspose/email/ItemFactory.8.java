package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

class ItemFactory
{ 
    /*
     * Builds a collection of six entries and traces each one as it is added.
     */
    static ItemCollection createItems() {
        final ItemCollection items = new ItemCollection();
        
        final ItemEntry entry1 = createSimpleEntry(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry1);
        TraceLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry1.toString()));
        
        final ItemEntry entry2 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry2);
        TraceLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry2.toString()));
        
        final ItemEntry entry3 = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry3);
        TraceLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}),
                entry3.toString()));
        
        final ItemEntry entry4 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry4);
        TraceLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), entry4.toString()));
        
        final ItemEntry entry5 = createComplexEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry5);
        TraceLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}),
                entry5.toString()));
        
        final ItemEntry entry6 = createComplexEntry(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(entry6);
        TraceLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}),
                entry6.toString()));
        return items;
    }
}
