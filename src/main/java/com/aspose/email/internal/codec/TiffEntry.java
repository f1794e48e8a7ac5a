package com.aspose.email.internal.codec;

/**
 * A quantization table segment (DQT) of the JPEG tables shared by the strips of a TIFF image:
 * the bytes after its length field.
 */
public class TiffEntry {
    private final byte[] payload;

    public TiffEntry(byte[] payload) {
        // Copied on the way in and out, so the stored table cannot change from outside.
        this.payload = payload.clone();
    }

    public byte[] getPayload() {
        return payload.clone();
    }

    /** The whole segment: marker FF DB, length, payload. */
    public byte[] toSegment() {
        // For example, a 65-byte payload gives FF DB 00 43 followed by the payload.
        return JpegSegments.segment(0xDB, payload);
    }
}
