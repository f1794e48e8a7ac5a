/*
 * Encodes primitive values as little-endian bytes into a stream, formatting each fixed-size value
 * in a shared eight-byte buffer through put and writing it in one call. Byte and array writes go
 * straight to the stream; the many named write methods are aliases that differ only in the byte
 * count they pass to put.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
 * Writes little-endian primitive values to a stream.
 */
public class BinaryWriter implements IDisposable, BinaryOutput {
    private final Stream stream;
    private final StringEncoder encoding;
    private final byte[] buffer = new byte[8];

    public BinaryWriter(Stream stream) {
        this(stream, null);
    }

    public BinaryWriter(Stream stream, StringEncoder encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public StringEncoder getEncoding() {
        return encoding;
    }

    private void put(long value, int count) {
        for (int i = 0; i < count; i++) {
            // Lowest byte first; the unsigned shift and byte cast keep only the bits of byte i, so
            // a short of -2 is written as FE FF.
            buffer[i] = (byte) (value >>> (8 * i));
        }
        stream.write(buffer, 0, count);
    }

    public long seek(int offset, int origin) {
        return seek((long) offset, origin);
    }

    /**
     * Returns the position the stream reached after the move.
     */
    public long seek(long offset, int origin) {
        stream.seek(offset, origin);
        return stream.getPosition();
    }

    public void write(byte value) {
        stream.writeByte(value);
    }

    public void write(byte[] data) {
        stream.write(data, 0, data.length);
    }

    public void write(byte[] data, int offset, int count) {
        stream.write(data, offset, count);
    }

    public void write(short value) {
        put(value, 2);
    }

    public void write(int value) {
        put(value, 4);
    }

    public void write(long value) {
        put(value, 8);
    }

    public void write(float value) {
        put(Float.floatToIntBits(value), 4);
    }

    public void write(double value) {
        // Writes the IEEE 754 bit pattern of the double, low byte first.
        put(Double.doubleToLongBits(value), 8);
    }

    public void writeByte(byte value) {
        write(value);
    }

    public void writeBytes(byte[] data) {
        write(data);
    }

    public void writeInt16(short value) {
        put(value, 2);
    }

    public void writeUInt16(int value) {
        // Takes an int so values up to 65535 fit; only its low two bytes are written.
        put(value, 2);
    }

    public void writeInt(int value) {
        put(value, 4);
    }

    public void writeInt32(int value) {
        put(value, 4);
    }

    public void writeUInt32(long value) {
        // Only the low four bytes of the long go out: 0xFFFFFFFF writes FF FF FF FF and any higher
        // bits are dropped.
        put(value, 4);
    }

    public void writeUInt(long value) {
        put(value, 4);
    }

    public void writeInt64(long value) {
        put(value, 8);
    }

    public void writeUInt64(long value) {
        put(value, 8);
    }

    /** Writes a decimal as its four 32-bit parts: low, middle and high digits, then sign and scale. */
    public void writeDecimal(com.aspose.email.internal.lang.DecimalHelper value) {
        for (int part : com.aspose.email.internal.lang.DecimalHelper.getBits(value)) {
            put(part, 4);
        }
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        // Closes the underlying stream as well, not just this writer.
        stream.close();
    }

    public void dispose() {
        close();
    }
}
