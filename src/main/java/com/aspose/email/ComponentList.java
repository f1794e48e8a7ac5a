package com.aspose.email;

/** The components of a calendar object that a search found, in document order. */
class ComponentList extends ItemCollection {
    /**
     * The list starts empty.
     */
    ComponentList() {
    }
}
