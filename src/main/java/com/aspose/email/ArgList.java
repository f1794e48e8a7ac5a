package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** A list value of a template element: its items are joined into one text when evaluated. */
class ArgList extends CompositionNode {
    private final List<IntPairBase> items = new List<IntPairBase>();

    ArgList(int start, int end) {
        super(start, end);
    }

    void add(IntPairBase item) {
        // Goes into both lists, so indexing here and walks over the node children see the same
        // items.
        items.addItem(item);
        getNodes().addItem(item);
    }

    IntPairBase get(int index) {
        return items.get_Item(index);
    }

    int size() {
        return items.size();
    }
}
