/*
 * Binds the shared digest wrapper to the JDK's SHA-256, giving 256-bit hashes.
 */
package com.aspose.email.internal.crypto;

/**
 * SHA-256.
 */
public class Sha256HashAlgorithm extends HashAlgorithm {
    public Sha256HashAlgorithm() {
        super("SHA-256");
    }
}
