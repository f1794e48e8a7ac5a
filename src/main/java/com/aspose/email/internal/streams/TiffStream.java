/*
 * Wraps a library Stream and reads and writes TIFF numbers in a byte order fixed at construction.
 * Every typed read goes through number, which fills a shared 8-byte scratch buffer with fill and
 * assembles the bytes in file order. Every typed write goes through put, which splits the value
 * into that same buffer before writing. Because the buffer is shared, calls on one instance must
 * not overlap across threads. Seeks, reads and writes all act on the wrapped stream's single
 * position.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.internal.tiff.Rational;
import com.aspose.email.internal.tiff.SignedRational;
import com.aspose.email.system.io.Stream;

/**
 * Reads and writes TIFF values in the file's byte order: 0x4D4D ("MM") is big-endian, 0x4949
 * ("II") little-endian. LONG values are unsigned 32-bit and come back as Java longs.
 */
public class TiffStream {
    public static final int LITTLE_ENDIAN = 0x4949;
    public static final int BIG_ENDIAN = 0x4D4D;

    private final Stream input;
    private final boolean bigEndian;
    private final byte[] scratch = new byte[8];

    public TiffStream(Stream input, int byteOrder) {
        if (input == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }
        this.input = input;
        // Any value other than BIG_ENDIAN, including an unrecognized mark, selects little-endian.
        this.bigEndian = byteOrder == BIG_ENDIAN;
    }

    public Stream getInput() {
        return input;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public long getPosition() {
        return input.getPosition();
    }

    public void seek(long position) {
        input.seek(position, 0);
    }

    public void seek(long offset, int origin) {
        input.seek(offset, origin);
    }

    /**
     * This returns fewer bytes than the buffer length only when the stream ends first. It does not
     * throw, so the caller must check the count.
     */
    public int read(byte[] buffer) {
        int done = 0;
        while (done < buffer.length) {
            int n = input.read(buffer, done, buffer.length - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        return done;
    }

    /**
     * Unlike read, this throws on a short stream, because a typed value needs all of its bytes.
     */
    private void fill(int count) {
        int done = 0;
        while (done < count) {
            int n = input.read(scratch, done, count - done);
            if (n <= 0) {
                throw new com.aspose.email.system.exceptions.IOException("Unable to read beyond the end of the stream.");
            }
            done += n;
        }
    }

    private long number(int size) {
        fill(size);
        long v = 0;
        for (int i = 0; i < size; i++) {
            // The bytes 01 02 give 0x0102 = 258 when big-endian. When little-endian, scratch[1] is
            // taken first, giving 0x0201 = 513.
            int b = scratch[bigEndian ? i : size - 1 - i] & 0xFF;
            v = v << 8 | b;
        }
        return v;
    }

    /**
     * Only the low size bytes of value are written. For example, 0x01020304 with size 4 in
     * little-endian becomes 04 03 02 01.
     */
    private void put(long value, int size) {
        for (int i = 0; i < size; i++) {
            int shift = 8 * (bigEndian ? size - 1 - i : i);
            scratch[i] = (byte) (value >>> shift);
        }
        input.write(scratch, 0, size);
    }

    private static int length(long count) {
        // A count must fit a Java array length. A negative count or one above Integer.MAX_VALUE
        // throws before any byte is read.
        if (count < 0 || count > Integer.MAX_VALUE) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }

    public int readUInt16() {
        // A 16-bit unsigned value (0 to 65535) always fits the int.
        return (int) number(2);
    }

    public long readUInt32() {
        // This returns 0 to 4294967295 as a long. readUnsignedInt reads the same way.
        return number(4);
    }

    public long readUnsignedInt() {
        return number(4);
    }

    public void readInto(byte[] buffer) {
        if (read(buffer) != buffer.length) {
            throw new com.aspose.email.system.exceptions.IOException("Unable to read beyond the end of the stream.");
        }
    }

    public byte[] readBytes(long count) {
        byte[] data = new byte[length(count)];
        readInto(data);
        return data;
    }

    public byte[] readSignedBytes(long count) {
        return readBytes(count);
    }

    public short[] readShorts(long count) {
        short[] v = new short[length(count)];
        for (int i = 0; i < v.length; i++) {
            // The cast reinterprets the value as signed, so 0xFFFF becomes -1.
            v[i] = (short) number(2);
        }
        return v;
    }

    public int[] readUShorts(long count) {
        int[] v = new int[length(count)];
        for (int i = 0; i < v.length; i++) {
            v[i] = (int) number(2);
        }
        return v;
    }

    public int[] readInts(long count) {
        int[] v = new int[length(count)];
        for (int i = 0; i < v.length; i++) {
            // Here 0xFFFFFFFF becomes -1 after the cast.
            v[i] = (int) number(4);
        }
        return v;
    }

    public int[] readIntArray(int count) {
        return readInts(count);
    }

    public long[] readLongs(long count) {
        long[] v = new long[length(count)];
        for (int i = 0; i < v.length; i++) {
            // Each element reads 4 bytes as unsigned, not 8 bytes.
            v[i] = number(4);
        }
        return v;
    }

    public long[] readLongArray(int count) {
        return readLongs(count);
    }

    public float[] readFloats(long count) {
        float[] v = new float[length(count)];
        for (int i = 0; i < v.length; i++) {
            v[i] = Float.intBitsToFloat((int) number(4));
        }
        return v;
    }

    public float[] readFloatArray(int count) {
        return readFloats(count);
    }

    public double[] readDoubles(long count) {
        double[] v = new double[length(count)];
        for (int i = 0; i < v.length; i++) {
            v[i] = Double.longBitsToDouble(number(8));
        }
        return v;
    }

    public Rational[] readRationals(long count) {
        Rational[] v = new Rational[length(count)];
        for (int i = 0; i < v.length; i++) {
            long numerator = number(4);
            // The numerator is read before the denominator, each as unsigned 32 bits.
            long denominator = number(4);
            v[i] = new Rational(numerator, denominator);
        }
        return v;
    }

    public SignedRational[] readSRationals(long count) {
        SignedRational[] v = new SignedRational[length(count)];
        for (int i = 0; i < v.length; i++) {
            // Casting to int makes both parts signed, so 0xFFFFFFFF becomes -1.
            int numerator = (int) number(4);
            int denominator = (int) number(4);
            v[i] = new SignedRational(numerator, denominator);
        }
        return v;
    }

    public void writeBytes(byte[] data) {
        input.write(data, 0, data.length);
    }

    public void writeSignedBytes(byte[] data) {
        writeBytes(data);
    }

    public void writeUInt16(int value) {
        put(value, 2);
    }

    public void writeUInt32(long value) {
        put(value, 4);
    }

    public void writeUnsignedInt(long value) {
        put(value, 4);
    }

    public void writeInt(int value) {
        put(value, 4);
    }

    /**
     * A negative short is sign-extended, but only its low 16 bits are written, so -1 becomes FF
     * FF.
     */
    public void writeShorts(short[] values) {
        for (short v : values) {
            put(v, 2);
        }
    }

    public void writeUShorts(int[] values) {
        for (int v : values) {
            put(v, 2);
        }
    }

    public void writeInts(int[] values) {
        for (int v : values) {
            put(v, 4);
        }
    }

    /**
     * Each long is written as 4 bytes to match readLongs, and any bits above 32 are dropped.
     */
    public void writeLongs(long[] values) {
        for (long v : values) {
            put(v, 4);
        }
    }

    public void writeFloats(float[] values) {
        for (float v : values) {
            put(Float.floatToIntBits(v), 4);
        }
    }

    public void writeDoubles(double[] values) {
        for (double v : values) {
            put(Double.doubleToLongBits(v), 8);
        }
    }

    public void writeRationals(Rational[] values) {
        for (Rational v : values) {
            // Numerator then denominator, mirroring the order readRationals expects.
            put(v.getNumerator(), 4);
            put(v.getDenominator(), 4);
        }
    }

    public void writeSRationals(SignedRational[] values) {
        for (SignedRational v : values) {
            put(v.getNumerator(), 4);
            put(v.getDenominator(), 4);
        }
    }
}
