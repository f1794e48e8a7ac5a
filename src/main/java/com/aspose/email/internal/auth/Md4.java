/*
 * Computes the 16-byte MD4 digest of a byte array in one call: the input is padded, processed in
 * 64-byte blocks through three rounds of sixteen steps, and the four state words are emitted
 * little-endian.
 */
package com.aspose.email.internal.auth;

/**
 * The MD4 message digest (RFC 1320), which NTLM uses for the password hash.
 */
final class Md4 {
    private Md4() {
    }

    static byte[] digest(byte[] input) {
        int a = 0x67452301, b = 0xefcdab89, c = 0x98badcfe, d = 0x10325476;
        long bitLength = (long) input.length * 8;
        // Leaves room for the data, the 0x80 byte and the 8-byte bit length, rounded up to 64: 55
        // bytes fit one block, 56 need 128.
        int padded = ((input.length + 8) / 64 + 1) * 64;
        byte[] msg = new byte[padded];
        System.arraycopy(input, 0, msg, 0, input.length);
        msg[input.length] = (byte) 0x80;
        for (int i = 0; i < 8; i++) {
            msg[padded - 8 + i] = (byte) (bitLength >>> (8 * i));
        }
        int[] x = new int[16];
        for (int block = 0; block < padded; block += 64) {
            for (int i = 0; i < 16; i++) {
                int o = block + i * 4;
                // Each block is read as sixteen little-endian words.
                x[i] = (msg[o] & 0xFF) | (msg[o + 1] & 0xFF) << 8 | (msg[o + 2] & 0xFF) << 16 | (msg[o + 3] & 0xFF) << 24;
            }
            int aa = a, bb = b, cc = c, dd = d;
            int[] s1 = {3, 7, 11, 19};
            for (int i = 0; i < 16; i++) {
                int f = (b & c) | (~b & d);
                int t = Integer.rotateLeft(a + f + x[i], s1[i % 4]);
                // Shifting the registers lets one formula serve every step, though the register
                // each step updates rotates a, d, c, b.
                a = d; d = c; c = b; b = t;
            }
            int[] s2 = {3, 5, 9, 13};
            // Rounds two and three add a round constant and read the words in a permuted order.
            int[] order2 = {0, 4, 8, 12, 1, 5, 9, 13, 2, 6, 10, 14, 3, 7, 11, 15};
            for (int i = 0; i < 16; i++) {
                int g = (b & c) | (b & d) | (c & d);
                int t = Integer.rotateLeft(a + g + x[order2[i]] + 0x5a827999, s2[i % 4]);
                a = d; d = c; c = b; b = t;
            }
            int[] s3 = {3, 9, 11, 15};
            int[] order3 = {0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15};
            for (int i = 0; i < 16; i++) {
                int h = b ^ c ^ d;
                int t = Integer.rotateLeft(a + h + x[order3[i]] + 0x6ed9eba1, s3[i % 4]);
                a = d; d = c; c = b; b = t;
            }
            // Adds the saved state back, chaining each block onto the next.
            a += aa; b += bb; c += cc; d += dd;
        }
        byte[] out = new byte[16];
        int[] words = {a, b, c, d};
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                out[i * 4 + j] = (byte) (words[i] >>> (8 * j));
            }
        }
        return out;
    }
}
