package com.aspose.email.system;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event: the handlers added to it, in order. Subclasses raise it by walking invocationList.
 */
public class Event<T> {
    /** Handlers in the order they were added; safe to change while it is being walked. */
    public final java.util.List<T> invocationList = new CopyOnWriteArrayList<T>();

    public Event() {
    }

    public void add(T handler) {
        // Null handlers are dropped here, so walking a list filled only through add meets no null.
        if (handler != null) {
            invocationList.add(handler);
        }
    }

    /** Removes the last registration of the handler, if any. */
    public void remove(T handler) {
        // Removes by position from the end, so a handler added twice stays registered once.
        int i = invocationList.lastIndexOf(handler);
        if (i >= 0) {
            invocationList.remove(i);
        }
    }

    public boolean isEmpty() {
        return invocationList.isEmpty();
    }
}
