package com.aspose.email.internal.streams;

/**
 * A data sink that can be closed.
 */
public interface CloseableHandle {
    /**
     * Ends use of the sink.
     */
    void close();
}
