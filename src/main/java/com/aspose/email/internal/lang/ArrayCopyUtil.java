/*
 * Copies between boxed arrays. copy hands off to Array.copy. blockCopy unboxes both sides with
 * Array.unboxing and moves single bytes, treating each primitive element as its little-endian byte
 * layout. elementSize, readElement and writeElement let one byte loop work across every primitive
 * element type.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.Array;

/**
 * Array.Copy and Buffer.BlockCopy over boxed arrays.
 */
public final class ArrayCopyUtil {
    private ArrayCopyUtil() {
    }

    public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length) {
        Array.copy(source, sourceIndex, destination, destinationIndex, length);
    }

    /** Buffer.BlockCopy: offsets and count are in bytes of primitive arrays (little-endian element layout). */
    public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count) {
        Object src = Array.unboxing(source);
        Object dst = Array.unboxing(destination);
        // When both sides are byte arrays, one System.arraycopy does the copy, and it throws
        // before writing anything if a range is out of bounds.
        if (src instanceof byte[] && dst instanceof byte[]) {
            System.arraycopy(src, sourceOffset, dst, destinationOffset, count);
            return;
        }
        // This check runs before the loop, so a non-primitive array throws
        // IllegalArgumentException even when count is 0.
        int srcSize = elementSize(src);
        int dstSize = elementSize(dst);
        for (int i = 0; i < count; i++) {
            int sb = sourceOffset + i;
            long element = readElement(src, sb / srcSize);
            // Byte sb lives in element sb / srcSize at bit offset 8 * (sb % srcSize). For
            // int[]{0x11223344}, bytes 0 to 3 read 0x44, 0x33, 0x22 and 0x11.
            int b = (int) (element >>> (8 * (sb % srcSize))) & 0xFF;
            int db = destinationOffset + i;
            int di = db / dstSize;
            int shift = 8 * (db % dstSize);
            long old = readElement(dst, di);
            // The read-modify-write clears only the target byte and ORs in the new one. Copying
            // one byte to destinationOffset 3 of a short[] therefore replaces only the high byte
            // of element 1. An index error stops the loop with the earlier bytes already written.
            long updated = (old & ~(0xFFL << shift)) | ((long) b << shift);
            writeElement(dst, di, updated);
        }
    }

    private static int elementSize(Object array) {
        if (array instanceof byte[] || array instanceof boolean[]) {
            return 1;
        }
        if (array instanceof char[] || array instanceof short[]) {
            return 2;
        }
        if (array instanceof int[] || array instanceof float[]) {
            return 4;
        }
        if (array instanceof long[] || array instanceof double[]) {
            return 8;
        }
        throw new IllegalArgumentException("Object must be an array of primitives.");
    }

    private static long readElement(Object a, int i) {
        if (a instanceof byte[]) {
            // Values are masked to unsigned and floats are taken by their raw bits, so shifting
            // with >>> extracts exact bytes, NaN payloads included.
            return ((byte[]) a)[i] & 0xFFL;
        }
        if (a instanceof boolean[]) {
            return ((boolean[]) a)[i] ? 1 : 0;
        }
        if (a instanceof char[]) {
            return ((char[]) a)[i];
        }
        if (a instanceof short[]) {
            return ((short[]) a)[i] & 0xFFFFL;
        }
        if (a instanceof int[]) {
            return ((int[]) a)[i] & 0xFFFFFFFFL;
        }
        if (a instanceof float[]) {
            return Float.floatToRawIntBits(((float[]) a)[i]) & 0xFFFFFFFFL;
        }
        if (a instanceof long[]) {
            return ((long[]) a)[i];
        }
        return Double.doubleToRawLongBits(((double[]) a)[i]);
    }

    private static void writeElement(Object a, int i, long v) {
        if (a instanceof byte[]) {
            ((byte[]) a)[i] = (byte) v;
        } else if (a instanceof boolean[]) {
            ((boolean[]) a)[i] = v != 0;
        } else if (a instanceof char[]) {
            ((char[]) a)[i] = (char) v;
        } else if (a instanceof short[]) {
            ((short[]) a)[i] = (short) v;
        } else if (a instanceof int[]) {
            ((int[]) a)[i] = (int) v;
        } else if (a instanceof float[]) {
            ((float[]) a)[i] = Float.intBitsToFloat((int) v);
        } else if (a instanceof long[]) {
            ((long[]) a)[i] = v;
        } else {
            ((double[]) a)[i] = Double.longBitsToDouble(v);
        }
    }
}
