package com.aspose.email.internal.collections;

/**
 * A fixed sequence of values handed out as MIME boundaries (used to reproduce the boundaries of a source message).
 */
public class BoundaryGenerator<T> extends ValueQueue<T> {
    /**
     * Values are handed out in iteration order; dequeue throws once all are used.
     */
    public BoundaryGenerator(Iterable<? extends T> values) {
        for (T v : values) {
            enqueue(v);
        }
    }
}
