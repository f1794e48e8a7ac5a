/*
 * Plain mutable holder tying a name and a string value to an ItemArrayHolder container; each
 * setter overwrites its field without any checks.
 */
package com.aspose.email;

class ItemContainerEntry {
    private ItemArrayHolder container;
    private String name;
    private String value;

    final ItemArrayHolder getContainer() {
        return this.container;
    }

    final void setContainer(ItemArrayHolder value) {
        this.container = value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }
}
