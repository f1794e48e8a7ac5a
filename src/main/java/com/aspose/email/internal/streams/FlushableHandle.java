package com.aspose.email.internal.streams;

/**
 * A data sink that can be flushed and closed.
 */
public interface FlushableHandle extends CloseableHandle {
    /**
     * Pushes buffered data on. close() comes from CloseableHandle.
     */
    void flush();
}
