package com.aspose.email;

/** 64-bit FNV-1a hashes of byte data. */
final class HashHelper {
    private static final long FNV_OFFSET = 0xcbf29ce484222325L;
    private static final long FNV_PRIME = 0x100000001b3L;

    private final long seed;

    private HashHelper(long seed) {
        this.seed = seed;
    }

    /** @param seed value mixed into the start of the hash; @param salt second value mixed in */
    static HashHelper create(long seed, long salt) {
        // Seed and salt are combined by XOR, so (a, b), (b, a) and (a ^ b, 0) all give the same
        // hashes.
        return new HashHelper(seed ^ salt);
    }

    long compute(byte[] data) {
        long hash = FNV_OFFSET ^ seed;
        for (byte b : data) {
            // The mask keeps the byte in 0..255, so a negative byte does not set the high 56 bits.
            hash ^= b & 0xff;
            hash *= FNV_PRIME;
        }
        return hash;
    }

    /** The hash of the UTF-16LE bytes of the text. */
    long hash(String text) {
        // Each char contributes two bytes, so "A" hashes the bytes 0x41, 0x00.
        return compute(text.getBytes(java.nio.charset.StandardCharsets.UTF_16LE));
    }
}
