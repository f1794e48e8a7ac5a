package com.aspose.email.internal.collections;

import java.util.NoSuchElementException;

/**
 * Doubly linked list of values (LinkedList&lt;T&gt;) used to keep an access order.
 */
public class LinkedItemList<T> {
    private LinkedItemNode<T> head;
    private LinkedItemNode<T> tail;
    private int count;

    /**
     * Appends in constant time and returns the new node.
     */
    public LinkedItemNode<T> addLast(T value) {
        LinkedItemNode<T> node = new LinkedItemNode<T>(value);
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.previous = tail;
        }
        tail = node;
        count++;
        return node;
    }

    /** The first node, or null when the list is empty. */
    public LinkedItemNode<T> getFirst() {
        return head;
    }

    /**
     * Throws on an empty list instead of returning null.
     */
    public void removeFirst() {
        if (head == null) {
            throw new NoSuchElementException("The LinkedList is empty.");
        }
        unlink(head);
    }

    /** Removes the first node holding value; false when there is none. */
    public boolean removeItem(T value) {
        // Scans from the head with value's equals; only the first match is removed.
        for (LinkedItemNode<T> n = head; n != null; n = n.next) {
            if (value == null ? n.getValue() == null : value.equals(n.getValue())) {
                unlink(n);
                return true;
            }
        }
        return false;
    }

    public int size() {
        return count;
    }

    private void unlink(LinkedItemNode<T> node) {
        if (node.previous == null) {
            head = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            tail = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        // A removed node has both links cleared.
        node.previous = null;
        node.next = null;
        count--;
    }
}
