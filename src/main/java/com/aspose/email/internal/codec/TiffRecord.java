package com.aspose.email.internal.codec;

/**
 * A Huffman table segment (DHT) of the JPEG tables shared by the strips of a TIFF image: the bytes
 * after its length field.
 */
public class TiffRecord {
    private final byte[] payload;

    public TiffRecord(byte[] payload) {
        // Copied on the way in and out, so the stored table cannot change from outside.
        this.payload = payload.clone();
    }

    public byte[] getPayload() {
        return payload.clone();
    }

    /** The whole segment: marker FF C4, length, payload. */
    public byte[] toSegment() {
        // The length field is the payload size plus 2, written big-endian.
        return JpegSegments.segment(0xC4, payload);
    }
}
