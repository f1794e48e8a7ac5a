/*
 * Encodes a whole byte array to base64 in one call with the JDK basic encoder. Dispose only sets a
 * flag, after which transform throws ObjectDisposedException.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.system.IDisposable;

import java.util.Base64;

/**
 * Encodes bytes as base64 text bytes (ASCII, no line breaks).
 */
public class ToBase64Transform implements IDisposable {
    private boolean disposed;

    public static ToBase64Transform create() {
        return new ToBase64Transform();
    }

    public byte[] transform(byte[] data) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
        // The output is padded with '=', so 3 bytes give 4 characters and 4 bytes give 8.
        return Base64.getEncoder().encode(data);
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
