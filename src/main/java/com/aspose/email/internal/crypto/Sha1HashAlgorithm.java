/*
 * Binds the shared digest wrapper to the JDK's SHA-1, giving 160-bit hashes.
 */
package com.aspose.email.internal.crypto;

/**
 * SHA-1.
 */
public class Sha1HashAlgorithm extends HashAlgorithm {
    public Sha1HashAlgorithm() {
        super("SHA-1");
    }
}
