package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class ItemCollection extends List<Attributes> {
    public ItemCollection() {
    }

    @Override
    public String toString() {
        TextBuilder buffer = new TextBuilder();
        for (final Attributes item : this) {
            buffer.append(item.toString());
        }
        return buffer.toString();
    }

    public final Attributes findByName(String name) {
        for (final Attributes e : this) {
            if (StringHelper.areEqual(e.getName(), name)) {
                return e;
            }
        }
        return null;
    }

    public final ItemCollection filterByName(String name) {
        ItemCollection result = new ItemCollection();
        for (final Attributes e : this) {
            if (StringHelper.areEqual(e.getName(), name)) {
                result.addItem(e);
            }
        }
        return result;
    }
}
