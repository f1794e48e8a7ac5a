package com.aspose.email.internal.io;

/**
 * A sink of little-endian primitive values.
 */
public interface BinaryOutput {
    void write(byte value);

    void write(byte[] data);

    void write(short value);

    void write(int value);

    void write(long value);

    void write(float value);

    /**
     * In BinaryWriter this puts out the same four bytes as write(int).
     */
    void writeInt(int value);
}
