package com.aspose.email;

/** A sink with a capacity. */
interface BoundedSink {
    /** True when no more characters fit. */
    boolean isFull();
}
