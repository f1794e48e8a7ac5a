package com.aspose.email;

/** Byte array helpers. */
final class ByteArrayHelper {
    private ByteArrayHelper() {
    }

    /** A new array with the bytes of the first array followed by those of the second. */
    static byte[] concatArrays(byte[] first, byte[] second) {
        // A null array counts as empty, so two nulls give a new empty array.
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
