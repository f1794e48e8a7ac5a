package com.aspose.email.internal.collections;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Iterator;

/**
 * Last-in first-out collection (Stack&lt;T&gt;); iteration runs from the top.
 */
public class Stack<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<T>();

    public Stack() {
    }

    /** Pushes the items in order, so the last one ends on top; items must be of the element type. */
    @SuppressWarnings("unchecked")
    public Stack(Iterable<?> collection) {
        for (Object item : collection) {
            // The cast is unchecked; an item of the wrong type fails only when read as T.
            items.add((T) item);
        }
    }

    public void push(T item) {
        items.add(item);
    }

    public void addItem(T item) {
        push(item);
    }

    public T pop() {
        if (items.isEmpty()) {
            throw new EmptyStackException();
        }
        return items.remove(items.size() - 1);
    }

    public T peek() {
        if (items.isEmpty()) {
            throw new EmptyStackException();
        }
        return items.get(items.size() - 1);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        // Walks by index from the top down, starting at the size when iterator() was called.
        final int top = items.size();
        return new Iterator<T>() {
            private int next = top - 1;

            @Override
            public boolean hasNext() {
                return next >= 0;
            }

            @Override
            public T next() {
                return items.get(next--);
            }
        };
    }
}
