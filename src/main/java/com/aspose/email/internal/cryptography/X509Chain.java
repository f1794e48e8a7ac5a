package com.aspose.email.internal.cryptography;

/**
 * The certificate chain a server presented, leaf first, and why it failed validation, if it did.
 */
public class X509Chain {
    private final java.security.cert.X509Certificate[] elements;
    private final String failure;

    public X509Chain(java.security.cert.X509Certificate[] elements, String failure) {
        // A null chain becomes empty. Cloning means later changes to the caller's array do not
        // reach this chain.
        this.elements = elements == null ? new java.security.cert.X509Certificate[0] : elements.clone();
        this.failure = failure;
    }

    public java.security.cert.X509Certificate[] getChainElements() {
        // Each call returns a new array, so callers cannot change the stored chain.
        return elements.clone();
    }

    public String getFailure() {
        return failure;
    }
}
