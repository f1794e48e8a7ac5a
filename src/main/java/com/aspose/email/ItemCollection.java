/*
 * A list of Property items with lookups by name. findByName returns the first item whose name
 * equals the argument, or null. filterByName returns a new collection holding every match, which
 * may be empty. toString joins the text of each item with no separator.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class ItemCollection extends List<Property> {
    public ItemCollection() {
    }

    @Override
    public String toString() {
        TextBuilder buffer = new TextBuilder();
        for (final Property item : this) {
            buffer.append(item.toString());
        }
        return buffer.toString();
    }

    public final Property findByName(String name) {
        for (final Property e : this) {
            if (StringHelper.areEqual(e.getName(), name)) {
                return e;
            }
        }
        return null;
    }

    public final ItemCollection filterByName(String name) {
        ItemCollection result = new ItemCollection();
        for (final Property e : this) {
            if (StringHelper.areEqual(e.getName(), name)) {
                result.addItem(e);
            }
        }
        return result;
    }
}
