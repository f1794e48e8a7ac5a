/*
 * Wraps a JDK MessageDigest that is chosen by algorithm name when the object is built. Each
 * computeHash resets the digest first, so a result covers only that call's bytes. After dispose
 * drops the digest, computeHash throws ObjectDisposedException.
 */
package com.aspose.email.internal.crypto;

import com.aspose.email.system.IDisposable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message digest over whole byte arrays.
 */
public abstract class HashAlgorithm implements IDisposable {
    private MessageDigest digest;

    protected HashAlgorithm(String algorithm) {
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name is rethrown as InvalidOperationException, with the JDK
            // exception kept as the cause.
            throw new com.aspose.email.system.exceptions.InvalidOperationException(e.getMessage(), e);
        }
    }

    public byte[] computeHash(byte[] data) {
        if (digest == null) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
        digest.reset();
        return digest.digest(data);
    }

    public byte[] computeHash(byte[] data, int offset, int count) {
        if (digest == null) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
        }
        digest.reset();
        digest.update(data, offset, count);
        return digest.digest();
    }

    public int getHashSize() {
        // The digest length is in bytes, so for example SHA-256's 32 bytes give 256 bits.
        return digest.getDigestLength() * 8;
    }

    @Override
    public void dispose() {
        digest = null;
    }
}
