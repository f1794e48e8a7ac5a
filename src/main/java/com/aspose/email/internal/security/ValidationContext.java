package com.aspose.email.internal.security;

import java.security.cert.X509Certificate;

/**
 * The certificate chain a remote party presented, leaf first, with the reason it failed
 * validation, if it did.
 */
public class ValidationContext {
    private final X509Certificate[] chain;
    private final String failure;

    /**
     * A null chain becomes empty. The array is copied, so later changes by the caller don't show
     * here.
     */
    public ValidationContext(X509Certificate[] chain, String failure) {
        this.chain = chain == null ? new X509Certificate[0] : chain.clone();
        this.failure = failure;
    }

    /**
     * Returns a fresh array each time. The certificates in it are the same objects.
     */
    public X509Certificate[] getChainElements() {
        return chain.clone();
    }

    /** The validation failure message, or null when the chain is trusted. */
    public String getFailure() {
        return failure;
    }
}
