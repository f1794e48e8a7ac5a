/*
 * Turns byte arrays into UTF-8 strings after combining them with a 20-byte key, read once from a
 * class resource at a fixed offset when the class loads.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {

    private static final Charset charset = Charset.forName("UTF-8");
    private static final byte[] key = loadKey();

    /**
     * Modifies the caller's array in place, so decoding the same array twice does not return the
     * same string.
     */
    static String decode(byte[] bytes) {
        applyKey(bytes);
        return new String(bytes, charset);
    }

    /**
     * Any failure to open or read the resource is rethrown as IllegalAccessError.
     */
    private static byte[] loadKey() {
        byte[] key = new byte[20];
        try {
            InputStream resource = StringDecoder.class.getResourceAsStream("");
            try {
                resource.skip(259832L);
                resource.read(key);
            } finally {
                resource.close();
            }
        } catch (Exception e) {
            throw new IllegalAccessError();
        }
        return key;
    }

    /**
     * Each byte is XORed with the key byte at its index modulo 20.
     */
    private static void applyKey(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
    }

}
