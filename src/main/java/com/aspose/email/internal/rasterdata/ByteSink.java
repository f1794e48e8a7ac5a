package com.aspose.email.internal.rasterdata;

/**
 * Receives the output of an encoder: blocks of bytes as they are complete, each code as it is
 * emitted, and a flush when the encoder is done.
 */
public interface ByteSink {
    /** Writes the first count bytes of data. */
    void writeData(byte[] data, int count);

    /** Told of each code the encoder emits, before it is packed into bytes. */
    void writeCode(int code);

    /** Called once the encoder has written everything. */
    void flush();
}
