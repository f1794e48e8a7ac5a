/*
 * Reads counted runs of 16-bit integers, floats and UTF-16 text from a BinaryReader, and turns a
 * short array back into a string. The array readers start with at most 1024 slots and grow only
 * when the slots are full, so a large declared count does not allocate everything before any data
 * has been read.
 */
package com.aspose.email.internal.binary;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Arrays;

public class BinaryArrayReader {
    private static final int INITIAL_CAPACITY = 1024;

    private static void checkCount(int count) {
        if ( count < 0 )
            throw new ArgumentOutOfRangeException("count");
    }
    /**
     * Doubles the length but never goes past count, and the long shift keeps the doubling from
     * overflowing int; for example, length 1024 with count 1500 gives 1500.
     */
    private static int grow(int length, int count) {
        return (int)Math.min((long)count, (long)length << 1);
    }
    public static short[] readShortArray(int count, BinaryReader reader) {
        checkCount(count);
        short[] arr = new short[Math.min(count, INITIAL_CAPACITY)];
        for ( int i = 0; i < count; i++ ) {
            // The array is grown only when slot i does not yet exist; for count 3000 the length
            // goes 1024, then 2048, then 3000, and the final array is exactly count long.
            if ( i == arr.length ) {
                arr = Arrays.copyOf(arr, grow(arr.length, count));
            }
            arr[i] = reader.readShort();
        }
        return arr;
    }
    public static float[] readFloatArray(int count, BinaryReader reader) {
        checkCount(count);
        float[] arr = new float[Math.min(count, INITIAL_CAPACITY)];
        for ( int i = 0; i < count; i++ ) {
            if ( i == arr.length ) {
                arr = Arrays.copyOf(arr, grow(arr.length, count));
            }
            arr[i] = reader.readFloat();
        }
        return arr;
    }
    public static String readString(int count, BinaryReader reader) {
        // The upper bound keeps count << 1 from overflowing into a negative byte count.
        if ( count < 0 || count > (Integer.MAX_VALUE >> 1) )
            throw new ArgumentOutOfRangeException("count");
        // Each character takes two bytes, and the bytes are decoded with the same encoder that
        // encodeShortArray uses.
        byte[] arr = reader.readBytes(count << 1);
        return StringEncoder.getUnicode().decode(arr);
    }
    public static String encodeShortArray(short[] arr) {
        // Little-endian UTF-16 bytes of each code unit.
        byte[] chars = new byte[arr.length << 1];
        for ( int i = 0; i < arr.length; i++ ) {
            // For example, 0x0141 becomes the bytes 0x41 then 0x01; the cast keeps only the low
            // eight bits.
            chars[i << 1] = (byte)arr[i];
            chars[(i << 1) + 1] = (byte)(arr[i] >> 8);
        }
        return StringEncoder.getUnicode().decode(chars);
    }
}
