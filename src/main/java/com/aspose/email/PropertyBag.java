/*
 * Holds a name, a label and a list of items; addEntry builds an Item from a key, value and label
 * and appends the result of its build call to the list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class PropertyBag {
    /**
     * Private, so instances come only from the named constructor.
     */
    private PropertyBag() {
    }

    PropertyBag(String name) {
        this();
        this.name = name;
    }

    private String label;

    final void setLabel(String value) {
        this.label = value;
    }

    private String name;

    public final String getName() {
        return this.name;
    }

    final void addEntry(String key, String value, String label) {
        Item item = new Item();
        item.key = key;
        item.value = value;
        item.label = label;
        // Duplicate keys are not checked; each call appends another item.
        this.items.addItem(item.build());
    }

    private final List<Item> items = new List<Item>();

    /**
     * Returns the bag's own list, so changes made by callers change the bag.
     */
    final List<Item> getItems() {
        return this.items;
    }
}
