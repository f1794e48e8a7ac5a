/*
 * All getBytes methods funnel through little and all conversions back funnel through read, so they
 * share one byte order and read holds every bounds check. Floating-point values travel as their
 * raw IEEE bit patterns, so NaN payloads survive a round trip.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Converts numbers to and from bytes in little-endian order (least significant byte first).
 * Unsigned values come back widened: UInt16 as int, UInt32 as long, UInt64 as long (same bits).
 */
public final class BitConverter {
    /**
     * Always true, because the byte order is fixed by this code and not by the host.
     */
    public static final boolean IsLittleEndian = true;

    private BitConverter() {
    }

    private static byte[] little(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i holds bits 8i to 8i+7, so 513 with size 2 gives {0x01, 0x02}. Bits above the
            // given size are dropped: getBytesUInt16(70000) keeps only the low 16 bits, giving
            // {0x70, 0x11}.
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    private static long read(byte[] value, int startIndex, int size) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Rejects an index outside the array before the length check, so an empty array always
        // fails here.
        if (startIndex < 0 || startIndex >= value.length) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // Comparing against length - size avoids overflow in startIndex + size. For example,
        // toInt32 on 6 bytes at index 3 fails because 3 > 2.
        if (startIndex > value.length - size) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
        }
        long r = 0;
        // Builds the value from the highest byte down, shifting left at each step, so {0x01, 0x02}
        // becomes 0x0201 = 513. The 0xFFL mask stops sign extension of negative bytes, which is
        // why toUInt32 gets 0 to 4294967295 while toInt32 casts back to a signed int.
        for (int i = size - 1; i >= 0; i--) {
            r = (r << 8) | (value[startIndex + i] & 0xFFL);
        }
        return r;
    }

    public static byte[] getBytesBoolean(boolean value) {
        return new byte[]{(byte) (value ? 1 : 0)};
    }

    public static byte[] getBytesChar(char value) {
        return little(value, 2);
    }

    public static byte[] getBytesInt16(short value) {
        return little(value, 2);
    }

    public static byte[] getBytesUInt16(int value) {
        return little(value, 2);
    }

    public static byte[] getBytesInt32(int value) {
        return little(value, 4);
    }

    public static byte[] getBytesUInt32(long value) {
        return little(value, 4);
    }

    public static byte[] getBytesInt64(long value) {
        return little(value, 8);
    }

    public static byte[] getBytesUInt64(long value) {
        return little(value, 8);
    }

    public static byte[] getBytesSingle(float value) {
        return little(Float.floatToRawIntBits(value), 4);
    }

    public static byte[] getBytesDouble(double value) {
        return little(Double.doubleToRawLongBits(value), 8);
    }

    /**
     * Any nonzero byte counts as true, not only 1.
     */
    public static boolean toBoolean(byte[] value, int startIndex) {
        return read(value, startIndex, 1) != 0;
    }

    public static char toChar(byte[] value, int startIndex) {
        return (char) read(value, startIndex, 2);
    }

    public static short toInt16(byte[] value, int startIndex) {
        return (short) read(value, startIndex, 2);
    }

    public static int toUInt16(byte[] value, int startIndex) {
        return (int) read(value, startIndex, 2);
    }

    public static int toInt32(byte[] value, int startIndex) {
        return (int) read(value, startIndex, 4);
    }

    public static long toUInt32(byte[] value, int startIndex) {
        return read(value, startIndex, 4);
    }

    public static long toInt64(byte[] value, int startIndex) {
        return read(value, startIndex, 8);
    }

    public static long toUInt64(byte[] value, int startIndex) {
        return read(value, startIndex, 8);
    }

    public static float toSingle(byte[] value, int startIndex) {
        return Float.intBitsToFloat((int) read(value, startIndex, 4));
    }

    public static double toDouble(byte[] value, int startIndex) {
        return Double.longBitsToDouble(read(value, startIndex, 8));
    }

    public static long doubleToInt64Bits(double value) {
        return Double.doubleToRawLongBits(value);
    }

    public static double int64BitsToDouble(long value) {
        return Double.longBitsToDouble(value);
    }

    /** Hex pairs joined by '-', e.g. "0A-FF-01". */
    public static String toString(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return toString(value, 0, value.length);
    }

    public static String toString(byte[] value, int startIndex) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return toString(value, startIndex, value.length - startIndex);
    }

    public static String toString(byte[] value, int startIndex, int length) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // An empty array with startIndex 0 is allowed and yields ""; otherwise startIndex must
        // point inside the array.
        if (startIndex < 0 || (startIndex >= value.length && startIndex > 0)) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (length < 0 || startIndex > value.length - length) {
            throw new ArgumentOutOfRangeException("length");
        }
        // Each byte takes two hex digits plus a dash, so length * 3 is enough room for the result.
        StringBuilder sb = new StringBuilder(length * 3);
        for (int i = startIndex; i < startIndex + length; i++) {
            if (sb.length() > 0) {
                sb.append('-');
            }
            // The shift and mask pick the high nibble and then the low one, so the byte -1 gives
            // "FF" and the digits are always upper case.
            sb.append(Character.toUpperCase(Character.forDigit((value[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(value[i] & 0xF, 16)));
        }
        return sb.toString();
    }
}
