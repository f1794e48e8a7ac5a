/*
 * Decodes little-endian integers and IEEE floating-point values from a stream, gathering each
 * value's bytes in a shared eight-byte buffer through fill before assembling them. Fixed-size
 * reads throw at the end of the stream, while read and readBytes return what is there; unsigned
 * and floating-point variants reinterpret the results of the signed integer reads.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

/**
 * Reads little-endian primitive values from a stream.
 */
public class BinaryReader implements IDisposable {
    private final Stream stream;
    private final StringEncoder encoding;
    /**
     * Reused by every fixed-size read, so its contents are only meaningful until the next read and
     * one reader must not serve concurrent calls.
     */
    private final byte[] buffer = new byte[8];

    public BinaryReader(Stream stream) {
        this(stream, null);
    }

    public BinaryReader(Stream stream, StringEncoder encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public StringEncoder getEncoding() {
        return encoding;
    }

    /**
     * Loops because a stream read may return fewer bytes than asked; a return of zero or less
     * means the stream ended before count bytes arrived.
     */
    private void fill(int count) {
        int done = 0;
        while (done < count) {
            int n = stream.read(buffer, done, count - done);
            if (n <= 0) {
                throw new IOException("Unable to read beyond the end of the stream.");
            }
            done += n;
        }
    }

    public int read(byte[] data, int offset, int count) {
        return stream.read(data, offset, count);
    }

    public byte readByte() {
        int b = stream.readByte();
        if (b < 0) {
            throw new IOException("Unable to read beyond the end of the stream.");
        }
        return (byte) b;
    }

    /** Reads up to count bytes; the result is shorter only at the end of the stream. */
    public byte[] readBytes(int count) {
        byte[] result = new byte[count];
        int done = 0;
        while (done < count) {
            int n = stream.read(result, done, count - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        if (done < count) {
            byte[] shorter = new byte[done];
            System.arraycopy(result, 0, shorter, 0, done);
            return shorter;
        }
        return result;
    }

    public short readInt16() {
        fill(2);
        // Example: bytes 34 12 give 0x1234; the cast keeps 16 bits, so FF FF gives -1.
        return (short) ((buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8);
    }

    public short readShort() {
        return readInt16();
    }

    public int readUInt16() {
        // Masking undoes the sign: FF FF read as -1 becomes 65535.
        return readInt16() & 0xFFFF;
    }

    public int readInt32() {
        fill(4);
        return (buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF) << 16 | (buffer[3] & 0xFF) << 24;
    }

    public int readInt() {
        return readInt32();
    }

    public long readUInt32() {
        return readInt32() & 0xFFFFFFFFL;
    }

    /** Reads one unsigned 32-bit entry of a table. */
    public long readItem() {
        return readUInt32();
    }

    public long readInt64() {
        fill(8);
        // The long cast on byte 3 keeps a set top bit from turning the int negative and
        // sign-extending: 0x80 there would otherwise fill the upper 32 bits of the long with ones.
        long low = (buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF) << 16 | (long) (buffer[3] & 0xFF) << 24;
        long high = (buffer[4] & 0xFF) | (buffer[5] & 0xFF) << 8 | (buffer[6] & 0xFF) << 16 | (long) (buffer[7] & 0xFF) << 24;
        return low | high << 32;
    }

    public long readUInt64() {
        // Returns the same bits as readInt64, so values above Long.MAX_VALUE come back negative.
        return readInt64();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public void skip(int count) {
        // Origin 1 counts the offset from the current position.
        stream.seek((long) count, 1);
    }

    public void close() {
        stream.close();
    }

    public void dispose() {
        close();
    }
}
