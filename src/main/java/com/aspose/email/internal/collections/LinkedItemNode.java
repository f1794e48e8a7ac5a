/*
 * Holds one fixed value and the previous and next links that the package's list rewires on linking
 * and unlinking.
 */
package com.aspose.email.internal.collections;

/**
 * A node of a LinkedItemList.
 */
public final class LinkedItemNode<T> {
    private final T value;
    LinkedItemNode<T> previous;
    LinkedItemNode<T> next;

    LinkedItemNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
