package com.aspose.email.internal.sink;

/**
 * Receives packed pixel rows from a strip packer: requestRow marks a whole row, consume counts
 * bytes used, writeBytes hands over packed bytes.
 */
public interface DataSink {
    /**
     * The three calls are how rows, byte use and packed output are reported.
     */
    void requestRow();

    void consume(int len);

    /**
     * Only the first len bytes of buf are valid.
     */
    void writeBytes(byte[] buf, int len);
}
