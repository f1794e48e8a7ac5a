/*
 * Keeps items in arrival order, with dequeue and peek at the front and last at the back.
 */
package com.aspose.email.internal.collections;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * First-in first-out collection (Queue&lt;T&gt;); null items are allowed.
 */
public class Queue<T> implements Iterable<T> {
    /**
     * Each item is wrapped in a one-element array because ArrayDeque rejects null elements.
     */
    private final ArrayDeque<Object[]> items = new ArrayDeque<Object[]>();

    public void enqueue(T item) {
        items.addLast(new Object[]{item});
    }

    @SuppressWarnings("unchecked")
    public T dequeue() {
        // An empty queue throws instead of returning null, since null is a valid item.
        if (items.isEmpty()) {
            throw new NoSuchElementException("Queue empty.");
        }
        return (T) items.removeFirst()[0];
    }

    @SuppressWarnings("unchecked")
    public T peek() {
        if (items.isEmpty()) {
            throw new NoSuchElementException("Queue empty.");
        }
        return (T) items.peekFirst()[0];
    }

    public int size() {
        return items.size();
    }

    /**
     * Same as peek, so it also throws on an empty queue.
     */
    @SuppressWarnings("unchecked")
    public T first() {
        return peek();
    }

    @SuppressWarnings("unchecked")
    public T last() {
        if (items.isEmpty()) {
            throw new NoSuchElementException("Queue empty.");
        }
        return (T) items.peekLast()[0];
    }

    /**
     * Walks front to back, unwrapping each holder array.
     */
    @Override
    public Iterator<T> iterator() {
        final Iterator<Object[]> it = items.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                return (T) it.next()[0];
            }
        };
    }
}
