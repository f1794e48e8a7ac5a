package com.aspose.email.internal.codec;

/**
 * Builds JPEG marker segments.
 */
final class JpegSegments {
    private JpegSegments() {
    }

    /** FF, the marker, the big-endian length (payload plus the two length bytes), the payload. */
    static byte[] segment(int marker, byte[] payload) {
        // The length counts its own two bytes but not the marker. A 3-byte payload gives length 5
        // in a 7-byte segment.
        int length = payload.length + 2;
        byte[] result = new byte[payload.length + 4];
        result[0] = (byte) 0xFF;
        result[1] = (byte) marker;
        result[2] = (byte) (length >> 8);
        result[3] = (byte) length;
        System.arraycopy(payload, 0, result, 4, payload.length);
        return result;
    }
}
